package app.media.theme;

import java.util.Arrays;
import java.util.List;

import renvomex.vidsparrow.videomaker.R;
import slides.engine.core.theme.AnimatedThemes;
import slides.engine.core.theme.ThemeFrames;

/**
 * The transition themes, in list order. NoTheme uses the plain frame renderers; the others cut
 * their animated masks out of the first image. toString() is the name (and the frame folder name).
 */
public enum Theme {
    NoTheme(R.drawable.theme_none),
    Circle(R.drawable.theme_circle, new AnimatedThemes.Circle()),
    Bars(R.drawable.theme_bars, new AnimatedThemes.Bars(true), new AnimatedThemes.Bars(false)),
    Diagonal(R.drawable.theme_diagonal, new AnimatedThemes.Diagonal());

    private final int thumbResId;
    private final List<AnimatedThemes.AnimatedTheme> animatedThemes;

    Theme(int thumbResId, AnimatedThemes.AnimatedTheme... animatedThemes) {
        this.thumbResId = thumbResId;
        this.animatedThemes = Arrays.asList(animatedThemes);
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public List<ThemeFrames.FrameRenderer> getFrameRenderers() {
        return ThemeFrames.RENDERERS;
    }

    /** The theme's masks; NoTheme has none of its own and lends all of them. */
    public List<AnimatedThemes.AnimatedTheme> getAnimatedThemes() {
        if (!animatedThemes.isEmpty()) {
            return animatedThemes;
        }
        return Arrays.asList(new AnimatedThemes.Circle(), new AnimatedThemes.Bars(true), new AnimatedThemes.Diagonal());
    }
}
