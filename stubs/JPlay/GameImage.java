// This project's stand-in for the JPlay library: an image from the classpath, drawn at (x, y).
package JPlay;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class GameImage
{
    public double x;
    public double y;
    BufferedImage image;
    int width;
    int height;

    public GameImage(String fileName)
    {
        try
        {
            image = ImageIO.read(GameImage.class.getResource("/" + fileName));
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        width = image.getWidth();
        height = image.getHeight();
    }

    public void draw()
    {
        Window.screen.drawImage(image, (int) x, (int) y, null);
    }
}
