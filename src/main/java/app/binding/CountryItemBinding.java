package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of one country row: the flag, the name text and the chosen marker.
 */
public abstract class CountryItemBinding extends ViewDataBinding {
  public final ImageView chosen;

  public final TextView country;

  public final ImageView flag;

  public CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chosen, TextView country, ImageView flag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chosen = chosen;
    this.country = country;
    this.flag = flag;
  }
}
