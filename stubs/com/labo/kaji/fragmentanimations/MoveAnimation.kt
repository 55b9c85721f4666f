// Stand-in for Fragment Animations' MoveAnimation (com.labo.kaji:fragmentanimations, not served by any registry):
// the slide every BaseFragment enters and leaves with. create(direction, enter, duration) gives a real
// TranslateAnimation moving the fragment's view by its own width/height in that direction (1 up, 2 down, 3 left,
// 4 right): entering, it slides in from the opposite side to its place; leaving, it slides out that way.
package com.labo.kaji.fragmentanimations

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

class MoveAnimation private constructor(fromX: Float, toX: Float, fromY: Float, toY: Float) :
    TranslateAnimation(
        Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
        Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY
    ) {

    companion object {
        const val UP = 1
        const val DOWN = 2
        const val LEFT = 3
        const val RIGHT = 4

        @JvmStatic
        fun create(direction: Int, enter: Boolean, duration: Long): Animation {
            // (dx, dy): the way the view moves, in units of its own size
            val (dx, dy) = when (direction) {
                UP -> 0f to -1f
                DOWN -> 0f to 1f
                LEFT -> -1f to 0f
                RIGHT -> 1f to 0f
                else -> throw IllegalArgumentException("direction must be 1 (up), 2 (down), 3 (left) or 4 (right)")
            }
            val animation = if (enter) MoveAnimation(-dx, 0f, -dy, 0f) else MoveAnimation(0f, dx, 0f, dy)
            animation.duration = duration
            return animation
        }
    }
}
