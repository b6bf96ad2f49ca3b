/*
 * Steps one level up the view hierarchy, returning the parent's parent, or null at the top.
 */
package app.text

import android.view.ViewParent

object ViewParentAccessor : (ViewParent) -> ViewParent? {
    override fun invoke(view: ViewParent): ViewParent? = view.parent
}
