/*
 * Holds typed references to the views of R.layout.activity_home, including two Lottie animation
 * views, a NestedScrollView, a title text and several image controls. The subclass hands every
 * view to the constructor in one fixed parameter order. inflate builds the layout with no parent
 * and returns its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class MainBinding extends ViewDataBinding {
  public final FrameLayout roundedFrame;

  public final LottieAnimationView animView;

  public final FrameLayout bottom;

  public final ImageView closeLoading;

  public final ImageView country;

  public final ImageView countryIcon;

  public final FrameLayout guide;

  public final LottieAnimationView guideAnim;

  public final ImageView netState;

  public final ImageView netSwitch;

  public final ImageView openLoading;

  public final NestedScrollView scrollView;

  public final ImageView settings;

  public final AppCompatTextView title;

  public final AppCompatImageView viewGon;

  /**
   * The parameter order must match the casts in the subclass call exactly. Swapping two parameters
   * of the same type, such as two ImageView parameters, still compiles but puts each view in the
   * wrong field.
   */
  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout roundedFrame, LottieAnimationView animView, FrameLayout bottom,
      ImageView closeLoading, ImageView country, ImageView countryIcon, AppCompatTextView title,
      FrameLayout guide, LottieAnimationView guideAnim, ImageView netState, ImageView netSwitch,
      ImageView openLoading, NestedScrollView scrollView, ImageView settings, ImageView titleImage,
      AppCompatImageView viewGon) {
    super(_bindingComponent, _root, _localFieldCount);
    // titleImage is passed in but not kept in a field
    this.roundedFrame = roundedFrame;
    this.animView = animView;
    this.bottom = bottom;
    this.closeLoading = closeLoading;
    this.country = country;
    this.countryIcon = countryIcon;
    this.guide = guide;
    this.guideAnim = guideAnim;
    this.netState = netState;
    this.netSwitch = netSwitch;
    this.openLoading = openLoading;
    this.scrollView = scrollView;
    this.settings = settings;
    this.title = title;
    this.viewGon = viewGon;
  }

  /**
   * The returned root is detached, so the caller must attach it, for example through
   * setContentView.
   */
  public static MainBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_home, null, false, null);
  }
}
