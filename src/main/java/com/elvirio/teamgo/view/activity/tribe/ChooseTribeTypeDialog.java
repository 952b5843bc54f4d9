/*
 * Shows a full-screen dialog with ten category images and a quit text. After the content is set,
 * the window is sized to the default display of the hosting activity. One shared click listener,
 * built with this dialog, is attached to every category image, and a separate dismiss listener
 * built with this dialog goes on quit. The context given to the constructor must be a
 * MainActivity, because onCreate casts it to reach the window manager.
 */
package com.elvirio.teamgo.view.activity.tribe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvirio.teamgo.view.activity.MainActivity;
import com.yvbqixpgh.nucblq.R;

public class ChooseTribeTypeDialog extends Dialog {
    /**
     * This single instance serves all ten category images, so its onClick can only tell them apart
     * by the view it receives.
     */
    private View.OnClickListener typeClickListener = new ChooseTribeTypeClickListener(this);

    /**
     * Kept only for onCreate, which casts it to MainActivity.
     */
    Context context;

    public ChooseTribeTypeDialog(Context context) {
        super(context, R.style.dialog_fullscreen);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_tribe_type_choose);

        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_AppCompat_Dialog);
        // A dialog built from any context other than a MainActivity throws ClassCastException
        // here.
        Display display = ((MainActivity)context).getWindowManager().getDefaultDisplay();

        // stretch the dialog over the whole screen
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height are in pixels of the default display, so the dialog covers it whatever
        // its style asked for.
        params.width = display.getWidth();
        params.height = display.getHeight();
        window.setAttributes(params);

        // Each lookup is cast directly; if the layout lacks one of these ids the result is null
        // and its setOnClickListener call below throws.
        ImageView food = (ImageView) findViewById(R.id.food);
        ImageView travel = (ImageView) findViewById(R.id.travel);
        ImageView study = (ImageView) findViewById(R.id.study);
        ImageView sports = (ImageView) findViewById(R.id.sports);
        ImageView game = (ImageView) findViewById(R.id.game);
        ImageView love = (ImageView) findViewById(R.id.love);
        ImageView movie = (ImageView) findViewById(R.id.movie);
        ImageView music = (ImageView) findViewById(R.id.music);
        ImageView acg = (ImageView) findViewById(R.id.acg);
        ImageView other = (ImageView) findViewById(R.id.other);

        TextView quit = (TextView) findViewById(R.id.quit);

        food.setOnClickListener(typeClickListener);
        travel.setOnClickListener(typeClickListener);
        study.setOnClickListener(typeClickListener);
        sports.setOnClickListener(typeClickListener);
        game.setOnClickListener(typeClickListener);
        love.setOnClickListener(typeClickListener);
        movie.setOnClickListener(typeClickListener);
        music.setOnClickListener(typeClickListener);
        acg.setOnClickListener(typeClickListener);
        other.setOnClickListener(typeClickListener);

        // Quit gets its own listener, so taps on it never reach the category listener.
        quit.setOnClickListener(new ChooseTribeTypeDismissListener(this));
    }
}
