/*
 * Passes the constructor arguments for a CategoryViewModel to a ViewModelProvider, keeping them in
 * fields until create is called.
 */
package app.category

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CategoryViewModelFactory(application: Application, category: String, type: Int, filtered: Boolean) : ViewModelProvider.Factory
{
    val application: Application
    val category: String
    val categoryType: Int
    val filtered: Boolean
    
    init
    {
        this.application = application
        this.category = category
        this.categoryType = type
        this.filtered = filtered
    }
    
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T
    {
        // modelClass is not checked, so every request gets a CategoryViewModel cast to T.
        return CategoryViewModel(application, category, categoryType, filtered) as T
    }
}
