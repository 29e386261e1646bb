// This project's stand-in for the JPlay library: an animation that moves by its velocity, with
// no stop at the window's edge.
package JPlay;

public class Sprite extends Animation
{
    private double velocityX;
    private double velocityY;

    public Sprite(String fileName, int frames)
    {
        super(fileName, frames);
    }

    public void moveToLeft()
    {
        x -= velocityX;
    }

    public void moveToRight()
    {
        x += velocityX;
    }

    public void moveToUp()
    {
        y -= velocityY;
    }

    public void moveToDown()
    {
        y += velocityY;
    }

    public void setVelocityX(double velocityX)
    {
        this.velocityX = velocityX;
    }

    public void setVelocityY(double velocityY)
    {
        this.velocityY = velocityY;
    }
}
