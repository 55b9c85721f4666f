package com.rentatec.etlabschool.ui.base

import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.labo.kaji.fragmentanimations.MoveAnimation

abstract class BaseFragment : Fragment() {
    /**
     * Entering and leaving fragments use the same move, direction 3, lasting 500 ms; transit and
     * nextAnim are ignored.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            MoveAnimation.create(3, enter, 500)
        } else {
            MoveAnimation.create(3, enter, 500)
        }
    }

    protected abstract fun setUp()
}
