// This project's stand-in for the JPlay library: whether two sprites touch.
package JPlay;

import java.awt.geom.Rectangle2D;

public class Collision
{
    // The rectangles are the sprites' positions and the size of one frame.
    public static boolean collided(Sprite a, Sprite b)
    {
        return new Rectangle2D.Double(a.x, a.y, a.width, a.height).intersects(b.x, b.y, b.width, b.height);
    }
}
