/*
 * Holds, as LiveData, the single Category shown by one page; the page fragment sets it from its
 * arguments and its view observes it.
 */
package co.com.quavino.player.ui.activities.main.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.com.quavino.player.model.Category;

public class PageViewModel extends ViewModel {

  private MutableLiveData<Category> category;

  public PageViewModel() {
    if(category == null) {
      category = new MutableLiveData<>();
    }
  }

  public LiveData<Category> getCategory() {
    return category;
  }

  public void setCategory(Category category) {
    this.category.setValue(category);
  }
}
