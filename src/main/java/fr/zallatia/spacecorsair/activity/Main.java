/*
 * Runs the game screen. On the first creation in a process it builds the sound, music, render
 * queue, renderer, game and view, restores stored data and loads the last used level. Later
 * creations reuse the game and renderer held by ObjectRegistry and only bind a new handler and
 * view. Touch samples are copied into pooled InputObject instances and fed to the game thread.
 * Game code posts Messages whose "ACTION" entry names a MessageType, and readMessage turns them
 * into menus, achievement banners, death handling or splash changes on the UI thread.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.Background;
import com.googlecode.androidannotations.annotations.EActivity;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.input.InputObject;
import fr.zallatia.spacecorsair.activity.message.MessageBuilder.MessageType;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.MusicManager;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.RenderQueue;
import fr.zallatia.spacecorsair.engine.SoundManager;
import fr.zallatia.spacecorsair.game.Game;
import fr.zallatia.spacecorsair.game.achievements.Achievement;
import fr.zallatia.spacecorsair.game.achievements.AchievementKind;
import fr.zallatia.spacecorsair.view.MainView;

import java.util.concurrent.ArrayBlockingQueue;

@EActivity
public class Main extends Activity
{
    boolean requestReloadView = false;
    private Game game;
    private MainView mainView;
    private GameRenderer renderer;
    /**
     * Fixed-size pool of reusable touch records; take() blocks while it is empty, so touch
     * handling waits for a free InputObject.
     */
    private ArrayBlockingQueue<InputObject> inputObjectPool;

    private Dialog msgDialog;

    private View splashScreen;

    public View achievementView;
    TranslateAnimation showAchievementAnim;
    TranslateAnimation hideAchievementAnim;
    /**
     * True while an achievement banner is on screen; showAchievement postpones new banners while
     * it is set.
     */
    boolean isMessageAchievementDisplayed = false;

    /**
     * Passed to the game so game-side code can ask this activity for UI work; it is rebound to
     * each new activity instance.
     */
    private Handler messageHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d("JDE", "Main activity start");
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created in onCreate, so the Handler is tied to the UI thread's looper and readMessage
        // always runs on that thread.
        messageHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                Main.this.readMessage(msg);
            }
        };

        // The registry's initialized flag survives a recreated activity, so the game state is
        // built once and reused afterwards.
        if (!ObjectRegistry.INSTANCE.isInitialized())
        {
            ObjectRegistry.INSTANCE.soundManager = new SoundManager(this);
            ObjectRegistry.INSTANCE.musicManager = new MusicManager(this);
            ObjectRegistry.INSTANCE.renderQueue = new RenderQueue();
            ObjectRegistry.INSTANCE.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

            renderer = new GameRenderer();
            game = new Game(this, messageHandler);
            mainView = new MainView(this, game);
            mainView.setRenderer(renderer);

            loadFont();
            // Storage is restored before the first-start flag is read from config below.
            loadDataFromDisk();

            if (ObjectRegistry.INSTANCE.config.isFirstStart)
                onFirstStart();
            
            // Marked initialized before the level loads, so any later onCreate takes the reuse
            // branch.
            ObjectRegistry.INSTANCE.setInitialized();

            game.loadLastUsedLevel();
        }
        else
        {
            // A SoundManager is built again because it takes this activity instance, while the
            // game only needs the new handler so its messages reach this activity.
            ObjectRegistry.INSTANCE.soundManager = new SoundManager(this);
            renderer = ObjectRegistry.INSTANCE.gameRenderer;
            game = ObjectRegistry.INSTANCE.game;
            game.updateHandler(messageHandler);
            mainView = new MainView(this, game);
            mainView.setRenderer(renderer);
        }

        // Updated on every creation so the registry points at the live activity.
        ObjectRegistry.INSTANCE.mainActivity = this;

        setContentView(mainView);

        // Must exist before touches arrive, since onTouchEvent takes from it.
        createInputObjectPool();
    }

    /**
     * Clears the first-start flag and makes one fixed mission current, both in memory and as the
     * saved current mission.
     */
    private void onFirstStart()
    {
        ObjectRegistry.INSTANCE.config.unSetFirstStart();
        ObjectRegistry.INSTANCE.currentMission = ObjectRegistry.INSTANCE.missionRepository.getMissionById(
                "GENESIS_DISCOVER_COMMAND_CENTER");
        ObjectRegistry.INSTANCE.missionRepository.saveMissionAsCurrentOne("GENESIS_DISCOVER_COMMAND_CENTER");
    }

    public void initAndAddSplashScreen()
    {
        // A splash still shown is taken away first, so that none is left over the game.
        removeSplashScreen();
        splashScreen = View.inflate(this, R.layout.spash_screen, null);
        getWindow().addContentView(splashScreen, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        splashScreen.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no splash is shown; clearing the field makes repeated calls harmless.
     */
    public void removeSplashScreen()
    {
        if (splashScreen != null)
        {
            ViewGroup viewParent = (ViewGroup) splashScreen.getParent();
            splashScreen.setVisibility(View.INVISIBLE);
            viewParent.removeView(splashScreen);
            splashScreen = null;
        }
    }

    /**
     * Only called on the first creation; the typefaces stay in static Fonts fields for later
     * instances.
     */
    private void loadFont()
    {
        Fonts.logo = Typeface.createFromAsset(getAssets(), "logoFont.ttf");
        Fonts.starwars = Typeface.createFromAsset(getAssets(), "Starjedi.ttf");
        Fonts.antigrav = Typeface.createFromAsset(getAssets(), "antigravbb_reg.ttf");
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // The view is paused first, then the save is started, then the renderer and music are
        // paused.
        this.mainView.onPause();

        saveContext();

        ObjectRegistry.INSTANCE.gameRenderer.onPause();
        ObjectRegistry.INSTANCE.musicManager.pauseMusic();

        Log.d("JDE", "Main activity paused");
    }

    @Background
    public void saveContext()
    {
        ObjectRegistry.INSTANCE.storageManager.save();
        Log.d("JDE", "Main activity storage saved");
    }

    @Override
    protected void onResume()
    {
        Log.d("JDE", "Main activity on resume");

        super.onResume();

        mainView.onResume();

        // The splash is laid over the game on every resume; it stays until removeSplashScreen
        // runs, for example on MESSAGE_REMOVE_SPLASH.
        initAndAddSplashScreen();
    }

    private void createInputObjectPool()
    {
        this.inputObjectPool = new ArrayBlockingQueue<InputObject>(InputObject.INPUT_QUEUE_SIZE);

        // The queue is filled to its exact capacity, so add never fails here.
        for (int i = 0; i < InputObject.INPUT_QUEUE_SIZE; i++)
            inputObjectPool.add(new InputObject(inputObjectPool));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touches are dropped unless the game has started and its thread is running, and true is
        // returned either way, so the event is always consumed.
        if (ObjectRegistry.INSTANCE.game.started
                && !ObjectRegistry.INSTANCE.game.gameThread.paused)
        {
            try
            {
                /* Feed each of the historical events to the game thread */
                InputObject input;
                // A move event batches older samples; index 0 is the oldest, so the game thread
                // gets them in time order before the current one. With 3 history entries, 4
                // InputObjects are taken.
                int hist = event.getHistorySize();
                if (hist > 0)
                {
                    for (int i = 0; i < hist; i++)
                    {
                        // Blocks until a pooled object is free.
                        input = inputObjectPool.take();
                        input.useEventHistory(event, i);
                        game.gameThread.feedInput(input);
                    }
                }

                input = inputObjectPool.take();
                input.useEvent(event);
                game.gameThread.feedInput(input);
            }
            catch (InterruptedException e)
            {
            }

            try
            {
                // Sleeping 16 ms on the UI thread after each event limits touch delivery to about
                // 62 events per second.
                Thread.sleep(16);
            }
            catch (InterruptedException e)
            {
                Log.e("ERROR", "Interupted in motionevent");
            }
        }
        return true;
    }

    /**
     * An unknown or missing ACTION makes valueOf throw; the message is then logged and dropped.
     */
    private void readMessage(Message msg)
    {
        Bundle msgBundle = msg.getData();
        String action = (String) msgBundle.get("ACTION");
        MessageType msgType;
        try
        {
            msgType = MessageType.valueOf(action);
        }
        catch (Exception e)
        {
            Log.e("JDE", "Bad action code :" + action);
            return;
        }

        switch (msgType)
        {
            case MESSAGE_MENU:
                showMenu();
                break;

            case MESSAGE_STATION:
                showStationMenu();
                break;

            case MESSAGE_ACHIEVEMENT_DONE:
                // Unlike ACTION, the ACHIEVE name is not guarded, so a name that matches no
                // Achievement constant throws here.
                String achieveName = (String) msgBundle.get("ACHIEVE");
                showAchievement(Achievement.valueOf(achieveName));
                break;

            case MESSAGE_PLAYER_DEAD:
                playerDead();
                break;

            case MESSAGE_MISSION:
                showMissionMenu();
                break;

            case MESSAGE_ACHIEVEMENT_HIDE:
                hideAchievementDialog();
                break;

            case MESSAGE_REMOVE_SPLASH:
                removeSplashScreen();
                break;

            case MESSAGE_ADD_SPLASH:
                initAndAddSplashScreen();
                break;

            default:
                break;
        }
    }

    /**
     * Physics commit finishes before the game pauses; cancelling the full-screen translucent
     * dialog resumes the game.
     */
    public void testShowDialog()
    {
        ObjectRegistry.INSTANCE.game.gameThread.waitCommitPhysicEnded();
        ObjectRegistry.INSTANCE.game.pause();

        msgDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        msgDialog.setContentView(R.layout.game_dialog);
        msgDialog.setOnCancelListener(new OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                ObjectRegistry.INSTANCE.game.resume();
            }
        });
        msgDialog.show();
    }

    /**
     * Adds the banner, hidden, as a full-width overlay at the top of the window and builds its
     * slide animations. Both last 800 ms and move 100 pixels vertically; the show animation keeps
     * its end position.
     */
    private void initViewAndAnim()
    {
        achievementView = View.inflate(this, R.layout.achievement_ingame, null);
        achievementView.setVisibility(View.GONE);
        getWindow().addContentView(achievementView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        showAchievementAnim = new TranslateAnimation(0, 0, -100, 0);
        showAchievementAnim.setFillAfter(true);
        showAchievementAnim.setDuration(800);

        hideAchievementAnim = new TranslateAnimation(0, 0, 0, -100);
        hideAchievementAnim.setDuration(800);
        hideAchievementAnim.setAnimationListener(new AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            // Removing the view and nulling the field means the next showAchievement inflates a
            // fresh banner.
            @Override
            public void onAnimationEnd(Animation animation)
            {
                achievementView.setVisibility(View.GONE);
                resetAchievementView();
                achievementView = null;
            }
        });
    }

    /**
     * Detaches the banner if present and clears the displayed flag; the field itself is left set.
     */
    public void resetAchievementView()
    {
        if (achievementView != null)
        {
            ViewGroup viewParent = (ViewGroup) achievementView.getParent();
            viewParent.removeView(achievementView);
        }

        isMessageAchievementDisplayed = false;
    }

    /**
     * While a banner is shown or the game is paused, the same achievement is posted again 3 s
     * later. Trace: banner A shows at 0 s with its hide due at 5 s. B arrives at 1 s, retries at 4
     * s while A is still up, and retries again at 7 s. A's hide starts at 5 s and its view is gone
     * at 5.8 s, so B inflates a new banner at 7 s.
     */
    public void showAchievement(Achievement achievement)
    {
        if (achievementView == null)
            initViewAndAnim();

        if (isMessageAchievementDisplayed || game.gameThread.paused)
        {
            Message newMsg = messageHandler.obtainMessage();
            Bundle msgContent = new Bundle();
            msgContent.putString("ACTION", MessageType.MESSAGE_ACHIEVEMENT_DONE.name());
            msgContent.putString("ACHIEVE", achievement.name());
            newMsg.setData(msgContent);
            messageHandler.sendMessageDelayed(newMsg, 3000);
        }
        else
        {
            ImageView img = (ImageView) achievementView.findViewById(R.id.imgAchivement);
            img.setImageResource(achievement.drawable);

            TextView achievName = (TextView) achievementView.findViewById(R.id.txtAchievementName);
            TextView achievDesc = (TextView) achievementView.findViewById(R.id.txtAchievementDesc);
            TextView textValue = (TextView) achievementView.findViewById(R.id.textValue);

            ProgressBar proAchieve = (ProgressBar) achievementView.findViewById(R.id.proAchieve);
            RelativeLayout layProgress = (RelativeLayout) achievementView.findViewById(R.id.layProgress);

            // Progress values are cast to int for the ProgressBar, while the text shows the raw
            // values.
            if (achievement.kind.equals(AchievementKind.quantitative))
            {
                layProgress.setVisibility(View.VISIBLE);
                proAchieve.setMax((int) achievement.threshold);
                proAchieve.setProgress((int) achievement.value);
                textValue.setText(achievement.value + "/" + achievement.threshold);
            }
            else
                layProgress.setVisibility(View.GONE);

            achievName.setText(achievement.name);
            achievDesc.setText(achievement.desc);

            // Each shown banner schedules its own hide 5 s later.
            Message newMsg = messageHandler.obtainMessage();
            Bundle msgContent = new Bundle();
            msgContent.putString("ACTION", MessageType.MESSAGE_ACHIEVEMENT_HIDE.name());
            newMsg.setData(msgContent);
            messageHandler.sendMessageDelayed(newMsg, 5000);

            achievementView.setVisibility(View.VISIBLE);
            achievementView.startAnimation(showAchievementAnim);
            isMessageAchievementDisplayed = true;

            ObjectRegistry.INSTANCE.soundManager.playAchievementUnlocked();
        }
    }

    /**
     * The flag is cleared as the slide-out starts, not when it ends; view removal happens in the
     * animation listener.
     */
    public void hideAchievementDialog()
    {
        if (achievementView != null)
        {
            achievementView.startAnimation(hideAchievementAnim);
            isMessageAchievementDisplayed = false;
        }
    }

    public void showMenu()
    {
        ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
        Intent mainMenuIntent = new Intent(this, MenuActivity_.class);
        startActivity(mainMenuIntent);
    }

    public void showStationMenu()
    {
        ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
        Intent stationIntent = new Intent(this, StationActivity_.class);
        startActivity(stationIntent);
    }

    public void showMissionMenu()
    {
        ObjectRegistry.INSTANCE.gameRenderer.waitUntilDrawingCompleted();
        Intent missionIntent = new Intent(this, MissionActivity_.class);
        startActivity(missionIntent);
    }

    public void playerDead()
    {
        ObjectRegistry.INSTANCE.game.onPlayerDeath();
    }

    private void loadDataFromDisk()
    {
        ObjectRegistry.INSTANCE.storageManager.restore();
    }

    /**
     * Back leaves map mode instead of the default back handling; every other key falls through.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (ObjectRegistry.INSTANCE.game.mapMode)
            {
                ObjectRegistry.INSTANCE.game.requestUnSetMapMode();
                handled = true;
            }
            else
                handled = super.onKeyDown(keyCode, event);
        }
        else
            handled = super.onKeyDown(keyCode, event);

        return handled;
    }

}
