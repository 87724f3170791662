/*
 * Fragment extensions that pass results between destinations through the back stack entries'
 * SavedStateHandle. A result goes onto the previous entry, so the fragment below reads it from its
 * own current entry with getResultLiveData.
 */
@file:JvmName("NavResults")

package app.navigation3

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController

fun <T> Fragment.getResultLiveData(key: String): LiveData<T>? {
	return (findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<T>(key))
}

fun Fragment.clearResult(key: String) {
	with(findNavController()) {
		// Both entries are cleared, since setResultAndUpdate may have written to either.
		previousBackStackEntry?.savedStateHandle?.remove<Any>(key)
		currentBackStackEntry?.savedStateHandle?.remove<Any>(key)
	}
}

fun <T : Any> Fragment.setResultAndUpdate(result: T, key: String = "result", shouldUpdateCurrent: Boolean = false) {
	findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)

	// With shouldUpdateCurrent, this fragment's own entry gets the same value too.
	if(shouldUpdateCurrent) findNavController().currentBackStackEntry?.savedStateHandle?.set(key, result)
}

fun <T : Any> Fragment.setResult(result: T, key: String) {
	setResultAndUpdate(result, key)
}

/**
 * Returns the LiveData of the first key that already holds a non-null value, or null if none does;
 * with keys a and b where only b is set, b's LiveData comes back.
 */
fun Fragment.observeFirstResult(vararg keys: String): LiveData<String>? {
	return keys
		.map { key -> findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(key) }
		.firstOrNull { it?.value != null }
}
