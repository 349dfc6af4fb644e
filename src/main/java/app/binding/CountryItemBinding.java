/*
 * Holds typed references to one country row: a flag image, a country name and a chosen-marker
 * image. The subclass fills the fields through the constructor, and inflate builds
 * R.layout.country_item under the given parent, adding it only when attachToRoot is true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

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

  public static CountryItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.country_item, root, attachToRoot, null);
  }
}
