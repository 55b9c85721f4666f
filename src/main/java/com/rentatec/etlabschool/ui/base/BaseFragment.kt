package com.rentatec.etlabschool.ui.base

import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.labo.kaji.fragmentanimations.MoveAnimation
import com.rentatec.etlabschool.utils.AppConstants

abstract class BaseFragment : Fragment() {
    /**
     * Entering and leaving fragments use the same move to the left, lasting AppConstants.DURATION ms;
     * transit and nextAnim are ignored.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            MoveAnimation.create(MoveAnimation.LEFT, enter, AppConstants.DURATION)
        } else {
            MoveAnimation.create(MoveAnimation.LEFT, enter, AppConstants.DURATION)
        }
    }

    protected abstract fun setUp()
}
