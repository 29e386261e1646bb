// This project's stand-in for the JPlay library: a WAV from the classpath, played through the
// machine's audio output line.
package JPlay;

import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class Sound
{
    // Null where the machine has no audio output line: the sound stays silent.
    private Clip clip;
    private boolean repeat;

    public Sound(String fileName)
    {
        try (AudioInputStream stream = AudioSystem.getAudioInputStream(Sound.class.getResource("/" + fileName)))
        {
            clip = AudioSystem.getClip();
            clip.open(stream);
        }
        catch (LineUnavailableException | IllegalArgumentException e)
        {
            clip = null;
        }
        catch (IOException | UnsupportedAudioFileException e)
        {
            throw new IllegalStateException(fileName, e);
        }
    }

    public void play()
    {
        if (clip != null)
        {
            clip.setFramePosition(0);
            if (repeat)
                clip.loop(Clip.LOOP_CONTINUOUSLY);
            else
                clip.start();
        }
    }

    public void stop()
    {
        if (clip != null)
            clip.stop();
    }

    // Main calls it just after play(): the playing sound then loops, and so does every later play().
    public void setRepeat(boolean repeat)
    {
        this.repeat = repeat;
        if (repeat && clip != null)
            clip.loop(Clip.LOOP_CONTINUOUSLY);
    }
}
