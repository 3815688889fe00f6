// Stand-in for BasePopup 2.x (razerdp.util.animation.AnimationHelper): turns the configs given to
// it into one plain android.view.animation.AnimationSet.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {
    private static final long DURATION = 300;

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private final List<TranslationConfig> translations = new ArrayList<>();

        public AnimationBuilder withTranslation(TranslationConfig config) {
            translations.add(config);
            return this;
        }

        public Animation toShow() {
            AnimationSet set = new AnimationSet(false);
            for (TranslationConfig config : translations) {
                set.addAnimation(config.buildAnimation());
            }
            set.setDuration(DURATION);
            return set;
        }

        /** The configs name the sides, so a dismiss is built like a show. */
        public Animation toDismiss() {
            return toShow();
        }
    }
}
