// Stand-in for Material Stepper's com.stepstone.stepper.adapter.AbstractFragmentStepAdapter (not served by any
// registry): the step adapter the quiz screens subclass with (fragmentManager, context), createStep(position) and
// getCount(). It is a FragmentPagerAdapter whose pages are the step fragments; StepperLayout pages through it and
// finds the current step with findStep(position).
package com.stepstone.stepper.adapter

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.stepstone.stepper.Step

abstract class AbstractFragmentStepAdapter(
    fm: FragmentManager,
    protected val context: Context
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val steps = SparseArray<Step>()

    abstract fun createStep(position: Int): Step

    final override fun getItem(position: Int): Fragment = createStep(position) as Fragment

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is Step) steps.put(position, item)
        return item
    }

    /** The step shown at position, once the pager has made it (null before). */
    fun findStep(position: Int): Step? = steps.get(position)
}
