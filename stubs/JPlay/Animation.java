// This project's stand-in for the JPlay library: an image that is a strip of equal frames side
// by side, one of them shown at a time.
package JPlay;

public class Animation extends GameImage
{
    private int first;
    private int end;
    private int frame;
    private int timeChangeFrame;
    private long lastStep;
    private boolean repeat = true;
    private boolean finished;
    private boolean hidden;

    public Animation(String fileName, int frames)
    {
        super(fileName);
        width = image.getWidth() / frames;
        end = frames;
    }

    public void setPosition(double x, double y)
    {
        this.x = x;
        this.y = y;
    }

    public void setTimeChangeFrame(int milliseconds)
    {
        timeChangeFrame = milliseconds;
    }

    public void setRepeatAnimation(boolean repeat)
    {
        this.repeat = repeat;
    }

    // Frames first to end - 1 are shown; frame first at once.
    public void setRangeOfFrames(int first, int end)
    {
        this.first = first;
        this.end = end;
        frame = first;
    }

    public void runAnimation()
    {
        long now = System.currentTimeMillis();
        if (now - lastStep < timeChangeFrame)
            return;
        lastStep = now;
        if (frame + 1 < end)
            frame++;
        else if (repeat)
            frame = first;
        else
            finished = true;
    }

    public boolean isAnimationFinished()
    {
        return finished;
    }

    public void reset()
    {
        frame = first;
        finished = false;
    }

    public void hide()
    {
        hidden = true;
    }

    public void unhide()
    {
        hidden = false;
    }

    @Override
    public void draw()
    {
        if (!hidden)
        {
            int left = frame * width;
            Window.screen.drawImage(image, (int) x, (int) y, (int) x + width, (int) y + height,
                left, 0, left + width, height, null);
        }
    }
}
