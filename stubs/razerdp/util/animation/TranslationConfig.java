// Stand-in for BasePopup 2.x (razerdp.util.animation.TranslationConfig): a slide from one side
// into place (from) or from place out to one side (to).
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class TranslationConfig {
    private float fromX, toX, fromY, toY;

    public TranslationConfig from(Direction direction) {
        fromX = offsetX(direction);
        fromY = offsetY(direction);
        return this;
    }

    public TranslationConfig to(Direction direction) {
        toX = offsetX(direction);
        toY = offsetY(direction);
        return this;
    }

    private static float offsetX(Direction direction) {
        return direction == Direction.LEFT ? -1f : direction == Direction.RIGHT ? 1f : 0f;
    }

    private static float offsetY(Direction direction) {
        return direction == Direction.TOP ? -1f : direction == Direction.BOTTOM ? 1f : 0f;
    }

    Animation buildAnimation() {
        return new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
    }
}
