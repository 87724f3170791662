/*
 * Builds a selectable list of accounts in one container, with each parent row followed directly by
 * rows for its child accounts. refresh builds the rows and their first selection, clicks toggle
 * rows while keeping parent and child selection in step, and the callback runs after each click.
 * selectedAccounts reads the selection back by walking the container in the order refresh used, so
 * accounts must not change between refresh and that read.
 */
package com.mivaria.nova.braravio.ui

import accountmodel.AccountIdUiModel
import accountmodel.AccountUiModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.BraraVioAccountSelectorBinding
import com.mivaria.banking.R
import com.mivaria.nova.BankingApplication
import com.mivaria.nova.common.ui.GenericAccountItemComponent

class AccountSelectorComponent : FrameLayout {

    private val binding: BraraVioAccountSelectorBinding =
        BraraVioAccountSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Object from the application's main component, used here only to put child account numbers in
     * parentheses.
     */
    private val accountNumberFormat = BankingApplication.fromContext(context).mainComponent.getCache()

    //region initializers
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        showContainer()
    }
    //endregion

    var accounts: List<AccountUiModel> = emptyList()

    /**
     * Clears and rebuilds every row from accounts. With enrolledOnly false every row starts
     * selected, except STEP parents, which follow their children. With it true, only rows whose
     * enrolled is true start selected. The callback is only attached to later clicks and is not
     * run here.
     */
    fun refresh(enrolledOnly: Boolean, callback: Function0<Unit>?) {
        binding.apply {
            container.apply {
                removeAllViews()
                accounts.forEach { parentModel ->
                    // STEP parents are only selected through their child accounts
                    val isStep = parentModel.subtype?.trim() == "STEP"
                    val parentComponent = GenericAccountItemComponent(context).apply {
                        bindAccount(parentModel, showBalance = !isStep, boldName = false)
                    }
                    if (((enrolledOnly && parentModel.enrolled == true) || !enrolledOnly) && !isStep) {
                        parentComponent.select()
                    }
                    parentComponent.setOnClickListener { onParentClick(parentComponent, callback, it) }
                    addView(parentComponent)
                    // Adds spacing below a parent whose child list is empty but not null, unless
                    // it is the last parent. The margin is skipped if the assigned params are not
                    // margin params.
                    if (accounts.indexOf(parentModel) != accounts.lastIndex && parentModel.childAccounts?.isEmpty() == true) {
                        (parentComponent.layoutParams as? MarginLayoutParams)?.bottomMargin =
                            resources.getDimension(R.dimen.canvascore_margin_12).toInt()
                    }
                    // Child rows go in right after their parent, so the container order matches
                    // what selectedAccounts walks.
                    addChildViews(parentModel, parentComponent, enrolledOnly, callback)
                }
            }
        }
    }

    val selectedAccounts: List<AccountIdUiModel>
        get() {
            val accountIds = mutableListOf<AccountIdUiModel>()
            var index = 0
            accounts.forEach { parent ->
                val parentAccount = binding.container.getChildAt(index++) as GenericAccountItemComponent
                if (parentAccount.isSelected)
                    accountIds.add(AccountIdUiModel(parent.key, parent.type))
                parent.childAccounts?.forEach { child ->
                    val childAccount =
                        binding.container.getChildAt(index++) as ChildAccountItemComponent
                    if (childAccount.isSelected)
                        accountIds.add(AccountIdUiModel(child.key, child.type))
                }
            }
            return accountIds
        }

    private fun showContainer(){
        binding.container.visibility = View.VISIBLE
    }

    private fun addChildViews(
        parentModel: AccountUiModel,
        parentComponent: GenericAccountItemComponent,
        enrolledOnly: Boolean,
        callback: Function0<Unit>?
    ) {
        parentModel.childAccounts?.forEach { childModel ->
            val childComponent = ChildAccountItemComponent(context)
            // Registering the child on the parent lets a parent click deselect it and lets
            // onChildClick count the parent's selected children.
            parentComponent.children.add(childComponent)
            val childAccountName = childModel.displayName.orEmpty()
            val childAccountNumber = accountNumberFormat.parenthesize(childModel.shortAccountNumber)
            childComponent.bind(childAccountName, childAccountNumber)
            if ((enrolledOnly && childModel.enrolled == true) || !enrolledOnly) {
                childComponent.select()
                val subType = parentModel.subtype?.trim()
                // Only a STEP parent is selected from its children here. For example, with
                // enrolledOnly true and children enrolled false and true, the second child and the
                // STEP parent end up selected.
                if (subType == "STEP" && !parentComponent.isSelected) {
                    parentComponent.select()
                }
            }
            childComponent.setOnClickListener { onChildClick(childComponent, parentModel, parentComponent, callback, it) }
            binding.container.addView(childComponent)
        }
    }

    private fun onParentClick(
        component: GenericAccountItemComponent,
        callback: Function0<Unit>?,
        it: View
    ) {
        // Deselecting a parent clears all its children too, but selecting a parent leaves its
        // children unselected.
        if (component.isSelected) {
            component.deselect()
            component.children.forEach { it.deselect() }
        } else {
            component.select()
        }
        callback?.invoke()
    }

    private fun onChildClick(
        childComponent: ChildAccountItemComponent,
        parentModel: AccountUiModel,
        parentComponent: GenericAccountItemComponent,
        callback: Function0<Unit>?,
        it: View
    ) {
        if (childComponent.isSelected) {
            childComponent.deselect()
            // A STEP parent is deselected once its last selected child is cleared; other parents
            // stay selected.
            if (parentModel.subtype?.trim() == "STEP" &&
                parentComponent.isSelected &&
                parentComponent.children.count { it.isSelected } == 0) {
                parentComponent.deselect()
            }
        } else {
            childComponent.select()
            // Selecting any child also selects its parent, whatever the subtype.
            if (!parentComponent.isSelected)
                parentComponent.select()
        }
        callback?.invoke()
    }
}
