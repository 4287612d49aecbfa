/*
 * Holds the views of the bomb number game board, including its panels, inputs, player list and
 * progress, for code that drives the game. Unlike the other bindings here, it has no inflate or
 * bind. A caller must already have the root and thirty children and pass them all to the
 * constructor. Five more text views are not passed in but looked up by id under the root inside
 * the constructor, so they are resolved once, when the binding is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sylabex.ofo.R;
import com.sylabex.party.view.MaxLimitRecyclerView;
import com.sylabex.ui.common.SimpleRoundProgress;
import com.valdator.app.widget.corner.LitCornerImageView;

/**
 * The bomb number game board: the start, waiting, play and game over panels, the number inputs, the players and the progress.
 */
public final class BombBoardBinding implements ViewBinding {

    /**
     * Also the view searched for the five text views that the constructor finds by itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the flipper is held here; choosing which child it shows is left to callers.
     */
    @NonNull
    public final AdapterViewFlipper avfContent;

    /**
     * Every stage panel is held at once, so showing one and hiding the others is up to callers.
     */
    @NonNull
    public final ConstraintLayout clOver;

    @NonNull
    public final ConstraintLayout clPlay;

    /**
     * The hit-target, loading and number-range parts of play are separate fields, so each can be
     * shown or hidden on its own.
     */
    @NonNull
    public final ConstraintLayout clPlayHitTarget;

    @NonNull
    public final ConstraintLayout clPlayLoading;

    @NonNull
    public final ConstraintLayout clPlayNumberRange;

    @NonNull
    public final ConstraintLayout clStart;

    @NonNull
    public final ConstraintLayout clWaitStart;

    /**
     * Three separate number inputs. Nothing here links them, so reading and checking their text is
     * done by callers.
     */
    @NonNull
    public final EditText etPlayNumber;

    @NonNull
    public final EditText etGuessNumber;

    @NonNull
    public final EditText etDrawlotsNumber;

    /**
     * Loading overlay kept apart from clPlayLoading, so the two can differ in visibility.
     */
    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ImageView ivCancel;

    @NonNull
    public final ImageView ivGuessResultOk;

    @NonNull
    public final ImageView ivGuessResultFail;

    @NonNull
    public final ImageView ivMenu;

    /**
     * Both player images use the same corner image view class, but they are distinct views.
     */
    @NonNull
    public final LitCornerImageView ivPlayer;

    @NonNull
    public final LitCornerImageView ivPlayerAvatar;

    @NonNull
    public final ImageView playQuit;

    /**
     * Round progress view; setting its value is done by callers.
     */
    @NonNull
    public final SimpleRoundProgress roundProgress;

    /**
     * User list with a size limit set by its own class, not by this binding.
     */
    @NonNull
    public final MaxLimitRecyclerView rvUsers;

    @NonNull
    public final TextView tvBlueVictory;

    @NonNull
    public final TextView tvBlueVictoryTitle;

    /**
     * Shows the bomb number; the binding sets no text on it.
     */
    @NonNull
    public final TextView tvBombNumber;

    @NonNull
    public final TextView tvPlayerName;

    /**
     * Right and left number texts, in that order in the constructor, which matters when passing
     * arguments positionally.
     */
    @NonNull
    public final TextView tvRightNumber;

    @NonNull
    public final TextView tvLeftNumber;

    @NonNull
    public final TextView tvRedVictoryTitle;

    @NonNull
    public final TextView tvStartHint;

    @NonNull
    public final TextView tvStartHintTitle;

    /** Start panel: starts the game with the typed range. */
    @NonNull
    public final TextView startButton;

    /** Start panel: stops the game. */
    @NonNull
    public final TextView stopButton;

    /** Start panel: time left to start. */
    @NonNull
    public final TextView countdownText;

    /** Hit panel: the number that hit the bomb. */
    @NonNull
    public final TextView hitNumberText;

    /** Game-over panel: starts a new game (starter only). */
    @NonNull
    public final TextView tvOverStartGame;

    /**
     * Arguments are positional and many share a type. Swapping two TextView or ConstraintLayout
     * arguments compiles but binds the wrong views.
     */
    public BombBoardBinding(@NonNull ConstraintLayout rootView, @NonNull AdapterViewFlipper avfContent, @NonNull ConstraintLayout clOver, @NonNull ConstraintLayout clPlay, @NonNull ConstraintLayout clPlayHitTarget, @NonNull ConstraintLayout clPlayLoading, @NonNull ConstraintLayout clPlayNumberRange, @NonNull ConstraintLayout clStart, @NonNull ConstraintLayout clWaitStart, @NonNull EditText etPlayNumber, @NonNull EditText etGuessNumber, @NonNull EditText etDrawlotsNumber, @NonNull FrameLayout flLoading, @NonNull ImageView ivCancel, @NonNull ImageView ivGuessResultOk, @NonNull ImageView ivGuessResultFail, @NonNull ImageView ivMenu, @NonNull LitCornerImageView ivPlayer, @NonNull LitCornerImageView ivPlayerAvatar, @NonNull ImageView playQuit, @NonNull SimpleRoundProgress roundProgress, @NonNull MaxLimitRecyclerView rvUsers, @NonNull TextView tvBlueVictory, @NonNull TextView tvBlueVictoryTitle, @NonNull TextView tvBombNumber, @NonNull TextView tvPlayerName, @NonNull TextView tvRightNumber, @NonNull TextView tvLeftNumber, @NonNull TextView tvRedVictoryTitle, @NonNull TextView tvStartHint, @NonNull TextView tvStartHintTitle) {
        this.rootView = rootView;
        this.avfContent = avfContent;
        this.clOver = clOver;
        this.clPlay = clPlay;
        this.clPlayHitTarget = clPlayHitTarget;
        this.clPlayLoading = clPlayLoading;
        this.clPlayNumberRange = clPlayNumberRange;
        this.clStart = clStart;
        this.clWaitStart = clWaitStart;
        this.etPlayNumber = etPlayNumber;
        this.etGuessNumber = etGuessNumber;
        this.etDrawlotsNumber = etDrawlotsNumber;
        this.flLoading = flLoading;
        this.ivCancel = ivCancel;
        this.ivGuessResultOk = ivGuessResultOk;
        this.ivGuessResultFail = ivGuessResultFail;
        this.ivMenu = ivMenu;
        this.ivPlayer = ivPlayer;
        this.ivPlayerAvatar = ivPlayerAvatar;
        this.playQuit = playQuit;
        this.roundProgress = roundProgress;
        this.rvUsers = rvUsers;
        this.tvBlueVictory = tvBlueVictory;
        this.tvBlueVictoryTitle = tvBlueVictoryTitle;
        this.tvBombNumber = tvBombNumber;
        this.tvPlayerName = tvPlayerName;
        this.tvRightNumber = tvRightNumber;
        this.tvLeftNumber = tvLeftNumber;
        this.tvRedVictoryTitle = tvRedVictoryTitle;
        this.tvStartHint = tvStartHint;
        this.tvStartHintTitle = tvStartHintTitle;
        // findViewById checks rootView itself as well as its descendants, and runs only here.
        // Because the fields are final, a view later swapped in under one of these ids is not
        // picked up.
        this.startButton = rootView.findViewById(R.id.tv_start_game);
        this.stopButton = rootView.findViewById(R.id.tv_stop_game);
        this.countdownText = rootView.findViewById(R.id.tv_start_countdown);
        this.hitNumberText = rootView.findViewById(R.id.tv_hit_number);
        this.tvOverStartGame = rootView.findViewById(R.id.tv_over_start_game);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that the constructor searched for the five looked-up
        // views.
        return rootView;
    }

}
