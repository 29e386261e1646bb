/*
 * Plays the game end to end through java.awt.Robot: keys are pressed as a player would, and the
 * window is read back by screen capture, with each object found as the bounding box of one flat
 * colour. The first test runs the game in its own process and checks its exit status. The later
 * tests start Main in this JVM and share one game in order, so each one begins where the last one
 * stopped. The static robot and roundStart carry that state between them. Every wait polls through
 * waitFor, and holdUntil keeps a key down while it polls.
 */
package animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

// Plays the game as a player does: keys through the X server, and what the screen shows, told
// apart by the flat colours of the placeholder images. The tests after the first play one game,
// in order.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainTest
{
    private static final int WHITE = 0xFFFFFF; // the ship
    private static final int GREY = 0xBEBEBE; // the meteors
    private static final int ORANGE = 0xFFA500; // the explosion
    private static final int GREEN = 0x00FF00; // the title
    private static final int RED = 0xFF0000; // "Or esc to RUN AWAY"
    /**
     * Compared with equals against the white box, so both the position and the 50x50 size must
     * match exactly.
     */
    private static final Rectangle SHIP_START = new Rectangle(400, 300, 50, 50);

    private static Robot robot;
    /**
     * Set when the ship reaches its start; tests 4 and 6 measure the round's time from it.
     */
    private static long roundStart;

    /**
     * Unlike Supplier, holds() may throw checked exceptions, so lambdas can call Process.waitFor
     * and the other helpers.
     */
    interface Condition
    {
        boolean holds() throws Exception;
    }

    @BeforeAll
    static void makeRobot() throws Exception
    {
        robot = new Robot();
    }

    @Test
    @Order(1)
    void escOnTheTitleEndsTheProgramWithStatusZero() throws Exception
    {
        // Runs the same java binary with the test classpath in a separate process, so its exit
        // status can be read.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process game = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "animation.Main")
            .inheritIO().start();
        try
        {
            // This JVM has no frame yet, so screen() captures the whole screen, which includes the
            // other process's window.
            waitFor("the title screen", 20, () -> box(screen(), GREEN) != null);
            // The window may take the keys a moment after it shows: ESC again until it ends.
            waitFor("the program to end", 20, () ->
            {
                tap(KeyEvent.VK_ESCAPE);
                return game.waitFor(500, TimeUnit.MILLISECONDS);
            });
            assertEquals(0, game.exitValue());
        }
        finally
        {
            // Ends the process if any step above failed; by this point a finished process is only
            // waited on.
            game.destroyForcibly().waitFor();
        }
    }

    @Test
    @Order(2)
    void theTitleShowsAndEnterStartsARoundWithTheShipAtItsStart() throws Exception
    {
        // Main runs in this JVM so that screen() can find its frame; as a daemon, the thread does
        // not keep the JVM alive after the tests.
        Thread game = new Thread(() -> Main.main(new String[0]));
        game.setDaemon(true);
        game.start();
        // No white means no ship, which tells the title apart from a round.
        waitFor("the title screen", 20, () -> box(screen(), GREEN) != null && box(screen(), WHITE) == null);
        // The capture is the content pane, so these sizes are the game's drawing area.
        assertEquals(800, screen().getWidth());
        assertEquals(600, screen().getHeight());
        holdUntil(KeyEvent.VK_ENTER, "the ship at its start", () -> SHIP_START.equals(box(screen(), WHITE)));
        roundStart = System.nanoTime();
    }

    @Test
    @Order(3)
    void eachArrowKeyMovesTheShipThatWay() throws Exception
    {
        // Each call needs a 10 px move along its direction, starting from wherever the previous
        // call left the ship.
        steer(KeyEvent.VK_LEFT, -1, 0);
        steer(KeyEvent.VK_RIGHT, 1, 0);
        steer(KeyEvent.VK_UP, 0, -1);
        steer(KeyEvent.VK_DOWN, 0, 1);
    }

    @Test
    @Order(4)
    void theShipSteeredIntoMeteorOneExplodesAndTheDialogTellsTheTime() throws Exception
    {
        // The array lets the lambda keep the previous poll's ship and meteor boxes.
        Rectangle[] last = {box(screen(), WHITE), box(screen(), GREY)};
        waitFor("the explosion", 40, () ->
        {
            BufferedImage image = screen();
            Rectangle fire = box(image, ORANGE);
            if (fire != null)
            {
                // VK_LEFT, VK_UP, VK_RIGHT and VK_DOWN are consecutive codes, so this releases all
                // four arrows and none stays down into later tests.
                for (int key = KeyEvent.VK_LEFT; key <= KeyEvent.VK_DOWN; key++)
                    robot.keyRelease(key);
                // Checked against the previous ship box, because the explosion may replace the
                // ship in this capture.
                assertTrue(fire.intersects(last[0]), "the explosion plays at the ship");
                return true;
            }
            Rectangle ship = box(image, WHITE);
            Rectangle meteor = box(image, GREY);
            // Aim a little ahead of the meteor, on its way.
            double x = meteor.getCenterX() + 10 * (meteor.x - last[1].x) - ship.getCenterX();
            double y = meteor.getCenterY() + 10 * (meteor.y - last[1].y) - ship.getCenterY();
            key(KeyEvent.VK_LEFT, x < -5);
            key(KeyEvent.VK_RIGHT, x > 5);
            key(KeyEvent.VK_UP, y < -5);
            key(KeyEvent.VK_DOWN, y > 5);
            last[0] = ship;
            last[1] = meteor;
            return false;
        });
        // Truncated to whole seconds, like the clock the game shows.
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - roundStart);
        JDialog dialog = dialog();
        // The JOptionPane is the dialog content pane's first child, and its message is a String.
        String message = (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
        assertTrue(message.startsWith("Colidiu com o meteoro! \nSeu tempo foi: "), message);
        // The last 8 characters are HH:MM:SS, so "00:00:12" gives 0*3600 + 0*60 + 12 = 12; the 1 s
        // tolerance covers truncation at different moments.
        String[] time = message.substring(message.length() - 8).split(":");
        long shown = Long.parseLong(time[0]) * 3600 + Long.parseLong(time[1]) * 60 + Long.parseLong(time[2]);
        assertTrue(Math.abs(shown - seconds) <= 1, message + " after " + seconds + " s");
    }

    @Test
    @Order(5)
    void afterTheDialogGameOverShowsAndEnterStartsANewRound() throws Exception
    {
        JDialog dialog = dialog();
        // Enter goes to the focused window, so the dialog must hold the focus before the tap can
        // close it.
        waitFor("the dialog to take the keys", 10, dialog::isFocused);
        tap(KeyEvent.VK_ENTER);
        waitFor("the dialog to close", 10, () -> !dialog.isShowing());
        waitFor("the GAME OVER screen", 10, () -> box(screen(), RED) != null && box(screen(), WHITE) == null);
        holdUntil(KeyEvent.VK_ENTER, "the ship at its start", () -> SHIP_START.equals(box(screen(), WHITE)));
        roundStart = System.nanoTime();
        Rectangle meteor = box(screen(), GREY);
        // Meteor 1 enters along the diagonal, so the box's top-left corner has x equal to y, and
        // it is near the origin.
        assertTrue(meteor.x == meteor.y && meteor.x < 50, "meteor 1 starts again at the top-left: " + meteor);
    }

    @Test
    @Order(6)
    void pastElevenSecondsASecondMeteorEntersFromTheBottomRightCorner() throws Exception
    {
        // Out of every meteor's way: up, past the top of the window.
        holdUntil(KeyEvent.VK_UP, "the ship to leave the window", () -> box(screen(), WHITE) == null);
        // Keeps the last capture, which the corner check reads after the wait.
        BufferedImage[] image = new BufferedImage[1];
        // The meteors' grey spans more than meteor 1's 70x60 once another one shows.
        waitFor("a second meteor", 30, () ->
        {
            Rectangle grey = box(image[0] = screen(), GREY);
            return grey.width > 70 || grey.height > 60;
        });
        long seconds = TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - roundStart);
        // The count is truncated, so a meteor past 11 s can show as 10.
        assertTrue(seconds >= 10, "it came after " + seconds + " s");
        // The mask drops the alpha byte; (799, 599) is the last pixel of the 800x600 capture.
        assertEquals(GREY, image[0].getRGB(799, 599) & 0xFFFFFF);
    }

    private static void steer(int key, int dx, int dy) throws Exception
    {
        Rectangle before = box(screen(), WHITE);
        holdUntil(key, "the ship to move", () ->
        {
            Rectangle now = box(screen(), WHITE);
            // Displacement projected onto the key's direction: for LEFT (dx -1), a move from x 400
            // to 388 gives 12.
            int along = (now.x - before.x) * dx + (now.y - before.y) * dy;
            // The other axis may still take the step that the last key began.
            int across = (now.x - before.x) * dy + (now.y - before.y) * dx;
            return along >= 10 && Math.abs(across) <= 2;
        });
    }

    private static JDialog dialog() throws Exception
    {
        // Takes the last showing JDialog among this JVM's windows.
        JDialog[] found = new JDialog[1];
        waitFor("the dialog", 10, () ->
        {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing())
                    found[0] = (JDialog) window;
            return found[0] != null;
        });
        return found[0];
    }

    // What the game's window shows; the whole screen while this JVM has none.
    private static BufferedImage screen()
    {
        Rectangle area = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
        for (Frame frame : Frame.getFrames())
            // A frame still being built by the game's thread may show no root pane yet.
            if (frame.isShowing() && frame instanceof JFrame && ((JFrame) frame).getRootPane() != null)
            {
                Component content = ((JFrame) frame).getContentPane();
                // Only the content pane is captured, without the frame's border and title bar; if
                // several JFrames show, the last one wins.
                area = new Rectangle(content.getLocationOnScreen(), content.getSize());
            }
        return robot.createScreenCapture(area);
    }

    /**
     * Scans every pixel and returns the smallest rectangle holding all pixels of exactly rgb
     * (alpha ignored), or null when there are none.
     */
    private static Rectangle box(BufferedImage image, int rgb)
    {
        Rectangle box = null;
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if ((image.getRGB(x, y) & 0xFFFFFF) == rgb)
                {
                    if (box == null)
                        box = new Rectangle(x, y, 1, 1);
                    else
                        box.add(new Rectangle(x, y, 1, 1));
                }
        return box;
    }

    private static void key(int key, boolean down)
    {
        if (down)
            robot.keyPress(key);
        else
            robot.keyRelease(key);
    }

    private static void tap(int key)
    {
        robot.keyPress(key);
        robot.keyRelease(key);
    }

    private static void holdUntil(int key, String what, Condition condition) throws Exception
    {
        robot.keyPress(key);
        try
        {
            waitFor(what, 20, condition);
        }
        finally
        {
            // Released in finally, so a failed wait does not leave the key down for later tests.
            robot.keyRelease(key);
        }
    }

    /**
     * The condition is always checked at least once, then again every 20 ms, and the test fails
     * once the deadline has passed. An exception thrown by the condition ends the wait at once.
     */
    private static void waitFor(String what, int seconds, Condition condition) throws Exception
    {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (!condition.holds())
        {
            if (System.nanoTime() > end)
                fail("no " + what + " within " + seconds + " s");
            robot.delay(20);
        }
    }
}
