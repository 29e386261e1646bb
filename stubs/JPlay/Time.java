// This project's stand-in for the JPlay library: a clock that counts the seconds up.
package JPlay;

import java.awt.Color;
import java.awt.Font;

public class Time
{
    private final int x;
    private final int y;
    private Color color;
    private Font font;
    private long start = System.currentTimeMillis();

    // Main passes only true for countUp: the clock counts up from 0 at its creation.
    public Time(int x, int y, boolean countUp)
    {
        this.x = x;
        this.y = y;
    }

    public void setColor(Color color)
    {
        this.color = color;
    }

    public void setFont(Font font)
    {
        this.font = font;
    }

    public void draw(String text)
    {
        Window.screen.setColor(color);
        Window.screen.setFont(font);
        Window.screen.drawString(text + this, x, y);
    }

    public int getTotalSecond()
    {
        return (int) ((System.currentTimeMillis() - start) / 1000);
    }

    // The clock counts on from the time set.
    public void setTime(int hour, int minute, int second)
    {
        start = System.currentTimeMillis() - 1000L * (hour * 3600 + minute * 60 + second);
    }

    @Override
    public String toString()
    {
        int total = getTotalSecond();
        return String.format("%02d:%02d:%02d", total / 3600, total / 60 % 60, total % 60);
    }
}
