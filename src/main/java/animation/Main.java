/*
 * Runs a single-window meteor-dodging game entirely inside main. A title loop waits for ENTER. A
 * game loop then redraws the scene, moves the ship with the arrow keys and bounces up to six
 * meteors, switched on one by one as the clock's total seconds reach 11, 27, 41, 60 and 75.
 * Collisions are tested only between undrawn core sprites that shadow the ship and each meteor, so
 * every move given to a visible sprite is given to its core too. A hit hides the ship, plays an
 * explosion and shows a dialog with the time. A game-over loop nested inside the game loop then
 * resets positions and the clock until ENTER resumes or ESC exits, and all these loops share state
 * through local variables.
 */
package animation;

import JPlay.Animation;
import JPlay.Collision;
import JPlay.GameImage;
import JPlay.Keyboard;
import JPlay.Sound;
import JPlay.Sprite;
import JPlay.Time;
import JPlay.Window;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

/**
 * Holds only the entry point; the class keeps no fields.
 */
public class Main
    {

        /**
         * Sets up every sprite, sound and font once, then hands control to the title loop and the
         * game loop; args is not read.
         */
        public static void main(String[] args)
        {
            // The meteor limits below (730, 715, 700 across and 540, 525, 510 down) are measured
            // against this 800 by 600 window.
            Window janela = new Window(800, 600);
            GameImage fundo = new GameImage("space800x600(2).png");
            GameImage fundo2 = new GameImage ("menu.jpg");
            // Twenty frames; it is parked at -200, -200 so that drawing it every frame shows
            // nothing until a hit moves it onto the ship.
            Animation explosao = new Animation("fire blast(2).png",20);
            explosao.setPosition(-200,-200);
            //o nome da classe é Sound mas ela é voltada pra músicas
            Sound musica = new Sound("Asimov.wav");
            Sound musica2 = new Sound("Road To Revelation.wav");
            // This track plays on the title and game-over screens and the first one plays during a
            // round; each switch stops one before starting the other.
            musica2.play();
            musica2.setRepeat(true);
            Keyboard teclado = janela.getKeyboard();
            // Fonts are looked up by family name; fonte is given to the timer, fonte2 and fonte3
            // to the hint line, fonte4 and fonte5 to the title screen and fonte6 to GAME OVER.
            Font fonte = new Font("Visionaries", Font.PLAIN, 60);
            Font fonte2 = new Font("Showcard Gothic", Font.PLAIN, 24);
            Font fonte3 = new Font("Showcard Gothic", Font.PLAIN, 52);
            Font fonte4 = new Font("Planet Kosmos", Font.PLAIN, 72);
            Font fonte5 = new Font("Excelerate", Font.PLAIN, 24);
            Font fonte6 = new Font("Visionaries", Font.PLAIN, 100);
            // Eight frames, picked by setRangeOfFrames in the movement code to face the pressed
            // direction; 400, 300 is also the spot the game-over loop restores.
            Sprite nave = new Sprite("sship1.png", 8);
            nave.x = 400;
            nave.y = 300;
            
            // Never drawn: this core is the player's hitbox for Collision.collided, kept 10 pixels
            // right of the ship because it receives the same move and velocity calls.
            Sprite nucleo_principal = new Sprite("ball.png",1);
            nucleo_principal.x = 410;
            nucleo_principal.y = 300;


            // Each meteor starts on or past a limit, so once it is released its first bounce check
            // turns it inward; meteor 1 at 0, 0 satisfies both <= 0 tests and heads right and
            // down.
            Sprite meteoro = new Sprite("Meteor2.gif",1);
            meteoro.x = 0;
            meteoro.y = 0;
         
            
            // Starts past the bottom-right corner; once released at 11 seconds, x 801 > 715 and y
            // 601 >= 525 send it left and up.
            Sprite meteoro2 = new Sprite("Meteor3.gif",1);
            meteoro2.x = 801;
            meteoro2.y = 601;
            
            // 801 > 730 sends it left and -60 <= 0 sends it down.
            Sprite meteoro3 = new Sprite ("Meteor2.gif",1);
            meteoro3.x = 801;
            meteoro3.y = -60;
            
            // -60 <= 0 sends it right and 601 >= 510 sends it up.
            Sprite meteoro4 = new Sprite ("Meteor4.gif",1);
            meteoro4.x = -60;
            meteoro4.y = 601;
            
            // Both coordinates are <= 0, so it moves right and down.
            Sprite meteoro5 = new Sprite ("Meteor3.gif",1);
            meteoro5.x = -80;
            meteoro5.y = -80;
            
            // 801 > 700 and 601 >= 510 send it left and up.
            Sprite meteoro6 = new Sprite ("Meteor4.gif",1);
            meteoro6.x = 801;
            meteoro6.y = 601;
            
            
            //cada núcleo fica dentro do seu meteoro e é ele que colide
            Sprite nucleo1 = new Sprite("ball (2).png", 1);
            // Offsets follow the image: cores of Meteor2 rocks use +10, Meteor3 ones +18 and
            // Meteor4 ones +23 and +25; the game-over reset repeats the same sums.
            nucleo1.x = meteoro.x + 10;
            nucleo1.y = meteoro.y + 10;
            
            Sprite nucleo2 = new Sprite("ball (3).png", 1);
            nucleo2.x = meteoro2.x + 18;
            nucleo2.y = meteoro2.y + 18;
            
            Sprite nucleo3 = new Sprite("ball (2).png", 1);
            nucleo3.x = meteoro3.x + 10;
            nucleo3.y = meteoro3.y + 10;
            
            Sprite nucleo4 = new Sprite("ball (4).png", 1);
            nucleo4.x = meteoro4.x + 23;
            nucleo4.y = meteoro4.y + 25;
            
            Sprite nucleo5 = new Sprite("ball (3).png", 1);
            nucleo5.x = meteoro5.x + 18;
            nucleo5.y = meteoro5.y + 18;
            
            Sprite nucleo6 = new Sprite("ball (4).png", 1);
            nucleo6.x = meteoro6.x + 23;
            nucleo6.y = meteoro6.y + 25;
            
            // menu and executando choose the loop: title or game-over screen while menu is true
            // and executando false, play while executando is true. Each baixo/direita pair is one
            // meteor's heading; key_block ignores the arrows while the ship is dead, and gameover
            // keeps the explosion placed and running.
            boolean menu = true;
            boolean baixo = true;
            boolean baixo2 = true;            
            boolean baixo3 = true;
            boolean baixo4 = true;
            boolean baixo5 = true;
            boolean baixo6 = true;
            boolean direita = true;
            boolean direita2 = true;
            boolean direita3 = true;
            boolean direita4 = true;
            boolean direita5 = true;
            boolean direita6 = true;
            boolean gameover = false;
            boolean key_block = false;
            boolean executando = false;
            
            // The title screen loops until ENTER starts the game or ESC closes
            // the window.
            while(menu == true && executando == false)
                {
                    fundo2.draw();
                    janela.drawText("METEOR STORM", 45, 75, Color.GREEN, fonte4);
                    janela.drawText("Press ENTER to start", 50, 550, Color.GREEN, fonte5);
                    janela.display();
                    // ENTER leaves this loop by flipping both flags; the title music stops here,
                    // and the game music starts only after the clock is created below.
                    if(teclado.keyDown(KeyEvent.VK_ENTER))
                        {
                            musica2.stop();
                            menu = false;
                            executando = true;
                        }
                    else if(teclado.keyDown(KeyEvent.VK_ESCAPE))
                        janela.exit();
                    
                }

            // Created once for the whole run; its total seconds drive both the hint text and the
            // meteor release times, and the game-over loop zeroes it with setTime.
            Time tempo = new Time (250,70,true);
            tempo.setColor (Color.GREEN);
            tempo.setFont(fonte);
                
            // Started outside the game loop, so on later rounds the ENTER branch of the game-over
            // loop starts it instead.
            musica.play();
            musica.setRepeat(true);
            // One pass per frame with no delay, so the meteor steps of 0.2 or 0.3 are per pass,
            // not per second.
            while(executando == true)
            {
                fundo.draw();
                // The chain picks one hint line by elapsed seconds; at 24 seconds, for example,
                // the first two tests fail and the third, 21 < 24 <= 27, prints its line. The
                // counts in the wording track the meteor release times further down.
                if (tempo.getTotalSecond() <= 10)
                    janela.drawText("Start warming up with 1...", 230, 580, Color.YELLOW, fonte2);
                
                else if (tempo.getTotalSecond() > 10 && tempo.getTotalSecond() <= 21)
                    janela.drawText("You look ready. Let's go with 2, shall we?", 150, 580, Color.YELLOW, fonte2);
                
                else if (tempo.getTotalSecond() > 21 && tempo.getTotalSecond() <= 27)
                    janela.drawText("Really good. Maybe it's time for another one...", 120, 580, Color.YELLOW, fonte2);
                    
                else if (tempo.getTotalSecond() > 27 && tempo.getTotalSecond() <= 34)
                    janela.drawText("Time to get serious, and 3 it is!", 210, 580, Color.ORANGE, fonte2);
                
                else if (tempo.getTotalSecond() > 34 && tempo.getTotalSecond() <= 41)
                    janela.drawText("Soon there will be 4, scared?", 210, 580, Color.ORANGE, fonte2);
                    
                else if (tempo.getTotalSecond() > 41 && tempo.getTotalSecond() <= 60)
                    janela.drawText("There is no way you can beat 4 of them!", 150, 580, Color.ORANGE, fonte2);
                    
                else if (tempo.getTotalSecond() > 60 && tempo.getTotalSecond() <= 75)
                    janela.drawText("You're making me angry!", 230, 580, Color.ORANGE, fonte2);
                
                else if (tempo.getTotalSecond() > 75 && tempo.getTotalSecond() <= 85)
                    janela.drawText("DIE, DIE, DIE!!!", 230, 580, Color.RED, fonte3);
                    
                else if (tempo.getTotalSecond() > 85 && tempo.getTotalSecond() <= 120)
                    janela.drawText("UNBELIEVEABLE!!!", 180, 580, Color.GREEN, fonte3);
                    
                else if (tempo.getTotalSecond() > 120)
                    janela.drawText("From now on, it's just luck... You know it", 130, 580, Color.GREEN, fonte2);
                    
                // Only visible sprites are drawn; the seven cores never are, and meteors not yet
                // released are drawn at their parked start positions.
                tempo.draw("Time: ");
                nave.draw();
                explosao.draw();
                meteoro.draw();
                meteoro2.draw();
                meteoro3.draw();
                meteoro4.draw();
                meteoro5.draw();
                meteoro6.draw();
                janela.display();
                
                // key_block is set on a hit so the hidden ship and its core cannot move during the
                // explosion, and it is cleared only when ENTER starts a new round.
                if(key_block == false)
                    {
                        // Because of the else-if, left wins over right and up over down when both
                        // are held; the ship and its core get identical calls so their 10-pixel
                        // offset holds.
                        if (teclado.keyDown(KeyEvent.VK_LEFT))
                        {
                            nave.moveToLeft();
                            nave.setVelocityX(0.4);
                            nave.setRangeOfFrames(6, 7);
                            
                            nucleo_principal.moveToLeft();
                            nucleo_principal.setVelocityX(0.4);
                        }
                        else if (teclado.keyDown(KeyEvent.VK_RIGHT))
                        {
                            nave.moveToRight();
                            nave.setVelocityX(0.4);
                            nave.setRangeOfFrames(2, 3);

                            nucleo_principal.moveToRight();
                            nucleo_principal.setVelocityX(0.4);
                        }

                        if (teclado.keyDown(KeyEvent.VK_UP))
                        {
                            nave.moveToUp();
                            nave.setVelocityY(0.4);
                            nave.setRangeOfFrames(0, 1);

                            nucleo_principal.moveToUp();
                            nucleo_principal.setVelocityY(0.4);
                        }
                        else if (teclado.keyDown(KeyEvent.VK_DOWN))
                        {
                            nave.moveToDown();
                            nave.setVelocityY(0.4);
                            nave.setRangeOfFrames(4, 5);

                            nucleo_principal.moveToDown();
                            nucleo_principal.setVelocityY(0.4);
                        }
                        // The diagonal checks run after the single-axis ones so their frame ranges
                        // overwrite those just set; UP plus LEFT ends on frames 7 to 8 instead of
                        // 0 to 1.
                        if (teclado.keyDown(KeyEvent.VK_UP) && teclado.keyDown(KeyEvent.VK_LEFT))
                            nave.setRangeOfFrames(7,8);

                        if (teclado.keyDown(KeyEvent.VK_UP) && teclado.keyDown(KeyEvent.VK_RIGHT))
                            nave.setRangeOfFrames(1,2);

                        if (teclado.keyDown(KeyEvent.VK_DOWN) && teclado.keyDown(KeyEvent.VK_LEFT))
                            nave.setRangeOfFrames(5,6);

                        if (teclado.keyDown(KeyEvent.VK_DOWN) && teclado.keyDown(KeyEvent.VK_RIGHT))
                            nave.setRangeOfFrames(3,4);
                    }
                    
                        // The flags change only at the limits and otherwise keep their value, so a
                        // meteor crosses the whole range before turning; at x 730.1 direita is
                        // cleared and the next step takes it to 729.8.
                        if (meteoro.x <= 0)//colide dos dois lados
                            direita = true;
                        else if (meteoro.x > 730)
                            direita = false;
                        
                        // The core is stepped with the same flag and amount as its meteor, keeping
                        // the +10 offset; any speed change must be made to both.
                        if(direita)
                            nucleo1.x  += 0.3;
                        else
                            nucleo1.x  -= 0.3;
                    
                        if(direita)
                            meteoro.x += 0.3;
                        else
                            meteoro.x -= 0.3;
                        
                        // baixo being true makes y grow, which moves the
                        // meteor down the screen. It flips to false at y 540, and the y step is
                        // then subtracted.
                        if(meteoro.y <= 0)//colide dos dois lados
                            baixo = true;
                        else if(meteoro.y >= 540)
                            baixo = false;
                        
                        if(baixo)
                            nucleo1.y += 0.3;
                        else
                            nucleo1.y -= 0.3;
                    
                        if(baixo)
                            meteoro.y += 0.3;
                        else
                            meteoro.y -= 0.3;
                        
                        // Meteor 2 starts moving at 11 seconds and stays at 801, 601 before that;
                        // it steps 0.2 across and 0.3 down, so its path is steeper than meteor
                        // 1's.
                        if (tempo.getTotalSecond() >= 11)
                            {
                    
                                if (meteoro2.x <= 0)//colide dos dois lados
                                    direita2 = true;
                                else if (meteoro2.x > 715)
                                    direita2 = false;
                        
                                if(direita2)
                                    nucleo2.x  += 0.2;
                                else
                                    nucleo2.x  -= 0.2;
                    
                                if(direita2)
                                    meteoro2.x += 0.2;
                                else
                                    meteoro2.x -= 0.2;
                                
                                if(meteoro2.y <= 0)//colide dos dois lados
                                    baixo2 = true;
                                else if(meteoro2.y >= 525)
                                    baixo2 = false;
                        
                                if(baixo2)
                                    nucleo2.y += 0.3;
                                else
                                    nucleo2.y -= 0.3;
                    
                                if(baixo2)
                                    meteoro2.y += 0.3;
                                else
                                    meteoro2.y -= 0.3;
                            
                        }
                        
                        // Released at 27 seconds with meteor 1's limits and 0.3 steps on both
                        // axes.
                        if (tempo.getTotalSecond() >= 27)
                        {
                            if (meteoro3.x <= 0)//colide dos dois lados
                                    direita3 = true;
                                else if (meteoro3.x > 730)
                                    direita3 = false;
                        
                                if(direita3)
                                    nucleo3.x  += 0.3;
                                else
                                    nucleo3.x  -= 0.3;
                    
                                if(direita3)
                                    meteoro3.x += 0.3;
                                else
                                    meteoro3.x -= 0.3;
                                
                                if(meteoro3.y <= 0)//colide dos dois lados
                                    baixo3 = true;
                                else if(meteoro3.y >= 540)
                                    baixo3 = false;
                        
                                if(baixo3)
                                    nucleo3.y += 0.3;
                                else
                                    nucleo3.y -= 0.3;
                    
                                if(baixo3)
                                    meteoro3.y += 0.3;
                                else
                                    meteoro3.y -= 0.3;
                            
                        }
                        
                        // Released at 41 seconds, stepping 0.2 on both axes with limits of 700 and
                        // 510.
                        if (tempo.getTotalSecond() >= 41)
                        {
                            if (meteoro4.x <= 0)//colide dos dois lados
                                    direita4 = true;
                                else if (meteoro4.x > 700)
                                    direita4 = false;
                        
                                if(direita4)
                                    nucleo4.x  += 0.2;
                                else
                                    nucleo4.x  -= 0.2;
                    
                                if(direita4)
                                    meteoro4.x += 0.2;
                                else
                                    meteoro4.x -= 0.2;
                                
                                if(meteoro4.y <= 0)//colide dos dois lados
                                    baixo4 = true;
                                else if(meteoro4.y >= 510)
                                    baixo4 = false;
                        
                                if(baixo4)
                                    nucleo4.y += 0.2;
                                else
                                    nucleo4.y -= 0.2;
                    
                                if(baixo4)
                                    meteoro4.y += 0.2;
                                else
                                    meteoro4.y -= 0.2;
                            
                        }
                        
                        // Released at 60 seconds, 0.2 across and 0.3 down, with the same limits as
                        // meteor 2.
                        if (tempo.getTotalSecond() >= 60)
                        {
                            if (meteoro5.x <= 0)//colide dos dois lados
                                    direita5 = true;
                                else if (meteoro5.x > 715)
                                    direita5 = false;
                        
                                if(direita5)
                                    nucleo5.x  += 0.2;
                                else
                                    nucleo5.x  -= 0.2;
                    
                                if(direita5)
                                    meteoro5.x += 0.2;
                                else
                                    meteoro5.x -= 0.2;
                                
                                if(meteoro5.y <= 0)//colide dos dois lados
                                    baixo5 = true;
                                else if(meteoro5.y >= 525)
                                    baixo5 = false;
                        
                                if(baixo5)
                                    nucleo5.y += 0.3;
                                else
                                    nucleo5.y -= 0.3;
                    
                                if(baixo5)
                                    meteoro5.y += 0.3;
                                else
                                    meteoro5.y -= 0.3;
                            
                        }
                        
                        // Released at 75 seconds, the last one; its steps and limits match meteor
                        // 4.
                        if (tempo.getTotalSecond() >= 75)
                        {
                            if (meteoro6.x <= 0)//colide dos dois lados
                                    direita6 = true;
                                else if (meteoro6.x > 700)
                                    direita6 = false;
                        
                                if(direita6)
                                    nucleo6.x  += 0.2;
                                else
                                    nucleo6.x  -= 0.2;
                    
                                if(direita6)
                                    meteoro6.x += 0.2;
                                else
                                    meteoro6.x -= 0.2;
                                
                                if(meteoro6.y <= 0)//colide dos dois lados
                                    baixo6 = true;
                                else if(meteoro6.y >= 510)
                                    baixo6 = false;
                        
                                if(baixo6)
                                    nucleo6.y += 0.2;
                                else
                                    nucleo6.y -= 0.2;
                    
                                if(baixo6)
                                    meteoro6.y += 0.2;
                                else
                                    meteoro6.y -= 0.2;
                            
                        }
                        
                        
                     // Only cores are tested, so touching a meteor's outer image does not count;
                     // the || chain stops at the first core that hits. Cores of unreleased meteors
                     // sit at the parked starts and are tested too.
                     boolean colisao = Collision.collided(nucleo_principal, nucleo1)||
                       Collision.collided(nucleo_principal, nucleo2)||
                       Collision.collided(nucleo_principal, nucleo3)||
                       Collision.collided(nucleo_principal, nucleo4)||
                       Collision.collided(nucleo_principal, nucleo5)||
                       Collision.collided(nucleo_principal, nucleo6); //gameover colisão

                     // Hides the ship and its core and blocks input; the meteors keep moving while
                     // the explosion plays.
                     if(colisao == true)
                        {
                            nave.hide();
                            nucleo_principal.hide();
                            key_block = true;
                            gameover = true;
                        }
                     // Runs on every pass while gameover holds, placing the explosion 20 pixels up
                     // and left of the core and advancing it each frame; repeat is off so the
                     // animation can finish.
                     if(gameover == true)
                      {
                        explosao.setPosition(nucleo_principal.x-20.0,nucleo_principal.y-20.0);
                        explosao.runAnimation();
                        explosao.setTimeChangeFrame(20);
                        explosao.setRepeatAnimation(false);
                      }

                    // When the one-shot explosion ends, the sprites are restored and executando
                    // drops, which lets the game-over loop below run. The dialog is modal, so the
                    // program waits here until it is dismissed; the clock is printed through its
                    // string form.
                    if(explosao.isAnimationFinished() == true && gameover == true)
                        {
                            gameover = false;
                            explosao.hide();
                            explosao.reset();
                            nave.unhide();
                            nucleo_principal.unhide();
                            executando = false;
                            JOptionPane.showMessageDialog(null, "Colidiu com o meteoro! \nSeu tempo foi: "+ tempo);
                            musica.stop();
                            musica2.play();
                            menu = true;
                        }
                        
               
                        
                // Entered only right after a game over; while it spins, the rest of the game
                // loop's body does not run until ENTER sets executando again.
                while(menu == true && executando == false)
                    {
                        fundo2.draw();
                        // Keys are released, gameover cleared and the clock zeroed on every pass
                        // of this screen, not just once.
                        teclado.releaseKeys();
                        gameover = false;
                        tempo.setTime (0,0,0);
                        janela.drawText("GAME OVER", 180, 100, Color.GREEN, fonte6);
                        janela.drawText("Press ENTER to RETRY", 45, 550, Color.GREEN, fonte5);
                        janela.drawText("Or esc to RUN AWAY", 100, 580, Color.RED, fonte5);
                        explosao.setPosition(-200,-200);
                        explosao.unhide();
                        // Restores every sprite to its start; the direction flags are not reset,
                        // but each start lies on or past a limit, so each meteor's first move sets
                        // them again.
                        nave.x = 400;
                        nave.y = 300;
                        nucleo_principal.x = 410;
                        nucleo_principal.y = 300;
                        meteoro.x = 0;
                        meteoro.y = 0;
                        meteoro2.x = 801;
                        meteoro2.y = 601;
                        meteoro3.x = 801;
                        meteoro3.y = -60;
                        meteoro4.x = -60;
                        meteoro4.y = 601;
                        meteoro5.x = -80;
                        meteoro5.y = -80;
                        meteoro6.x = 801;
                        meteoro6.y = 601;
                        // Cores are rebuilt from the meteor positions with the same offsets used
                        // at creation.
                        nucleo1.x = meteoro.x + 10;
                        nucleo1.y = meteoro.y + 10;
                        nucleo2.x = meteoro2.x + 18;
                        nucleo2.y = meteoro2.y + 18;
                        nucleo3.x = meteoro3.x + 10;
                        nucleo3.y = meteoro3.y + 10;
                        nucleo4.x = meteoro4.x + 23;
                        nucleo4.y = meteoro4.y + 25;
                        nucleo5.x = meteoro5.x + 18;
                        nucleo5.y = meteoro5.y + 18;
                        nucleo6.x = meteoro6.x + 23;
                        nucleo6.y = meteoro6.y + 25;
                        janela.display();
                        // ENTER swaps the music, unblocks the arrows and flips both flags, so this
                        // loop ends and the game loop continues with a fresh round.
                        if(teclado.keyDown(KeyEvent.VK_ENTER))
                            {
                                musica2.stop();
                                musica.play();
                                key_block = false;
                                menu = false;
                                executando = true;
                            }
                        else if(teclado.keyDown(KeyEvent.VK_ESCAPE))
                            janela.exit();
                    
                    }
                // ESC is checked once per pass of the game loop, so it ends the program in the
                // middle of a round.
                if(teclado.keyDown(KeyEvent.VK_ESCAPE))
                    janela.exit();
            }
            janela.exit();
    
        }
    }
