/*
 * Holds typed references to the views of R.layout.activity_country: the back, home and settings
 * images, a bottom frame and the countries RecyclerView. The subclass sets the fields once through
 * the constructor. inflate builds the layout with no parent and returns its binding, and the
 * caller must attach the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeBinding extends ViewDataBinding {
  public final ImageView back;

  public final FrameLayout bottom;

  public final RecyclerView countries;

  public final ImageView home;

  public final ImageView settings;

  public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, FrameLayout bottom, RecyclerView countries, ImageView home,
      ImageView settings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottom = bottom;
    this.countries = countries;
    this.home = home;
    this.settings = settings;
  }

  public static HomeBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_country, null, false, null);
  }
}
