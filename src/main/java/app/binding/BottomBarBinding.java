/*
 * Holds typed references to the bottom bar views: a frame, two images and three text tabs. The
 * subclass sets them once through the constructor, and inflate builds R.layout.activity_settings
 * with no parent and returns its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

public abstract class BottomBarBinding extends ViewDataBinding {
  public final FrameLayout bottom;

  public final ImageView country;

  public final ImageView home;

  public final AppCompatTextView tab1;

  public final AppCompatTextView tab2;

  public final AppCompatTextView tab3;

  public BottomBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottom, ImageView country, ImageView home, AppCompatTextView tab1,
      AppCompatTextView tab2, AppCompatTextView tab3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.country = country;
    this.home = home;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
  }

  /**
   * Inflating with no parent leaves the root detached, so the caller must attach it, for example
   * through setContentView.
   */
  public static BottomBarBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_settings, null, false, null);
  }
}
