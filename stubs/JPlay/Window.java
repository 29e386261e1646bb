// This project's stand-in for the JPlay library: the game's one window, drawn through an
// off-screen buffer.
package JPlay;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class Window
{
    // The off-screen buffer that every image, text and clock is drawn to.
    static Graphics2D screen;

    private final JFrame frame = new JFrame();
    private final Canvas canvas = new Canvas();
    private final Keyboard keyboard = new Keyboard();
    private final BufferedImage buffer;

    public Window(int width, int height)
    {
        buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        screen = buffer.createGraphics();
        canvas.setPreferredSize(new Dimension(width, height));
        canvas.addKeyListener(keyboard);
        frame.add(canvas);
        frame.setResizable(false);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
        canvas.requestFocus();
        // With no window manager, nothing gives the keys back to this window when a dialog closes.
        Toolkit.getDefaultToolkit().addAWTEventListener(event ->
        {
            if (event.getID() == WindowEvent.WINDOW_CLOSED)
                canvas.requestFocus();
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    public Keyboard getKeyboard()
    {
        return keyboard;
    }

    public void drawText(String text, int x, int y, Color color, Font font)
    {
        screen.setColor(color);
        screen.setFont(font);
        screen.drawString(text, x, y);
    }

    public void display()
    {
        Graphics graphics = canvas.getGraphics();
        graphics.drawImage(buffer, 0, 0, null);
        graphics.dispose();
        Toolkit.getDefaultToolkit().sync();
    }

    public void exit()
    {
        frame.dispose();
        System.exit(0);
    }
}
