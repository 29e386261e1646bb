// This project's stand-in for the JPlay library: the keys held in the game window.
package JPlay;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Keyboard extends KeyAdapter
{
    private final Set<Integer> held = ConcurrentHashMap.newKeySet();

    public boolean keyDown(int keyCode)
    {
        return held.contains(keyCode);
    }

    public void releaseKeys()
    {
        held.clear();
    }

    @Override
    public void keyPressed(KeyEvent event)
    {
        held.add(event.getKeyCode());
    }

    @Override
    public void keyReleased(KeyEvent event)
    {
        held.remove(event.getKeyCode());
    }
}
