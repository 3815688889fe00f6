// Stand-in for BasePopup 2.x (razerdp.util.animation.Direction): the side an animation starts
// from or ends at.
package razerdp.util.animation;

public enum Direction {
    LEFT, TOP, RIGHT, BOTTOM
}
