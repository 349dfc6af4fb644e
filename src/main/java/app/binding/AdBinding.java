/*
 * Holds typed references to the views of the native ad layout so callers can reach them directly.
 * A subclass fills the six final fields once through the constructor, and the static inflate
 * method builds the layout and returns its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class AdBinding extends ViewDataBinding {
  public final TextView button;

  public final NativeAdView mainView;

  public final TextView name;

  public final TextView next;

  public final ImageView pic;

  public final MediaView videoView;

  public AdBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView button,
      NativeAdView mainView, TextView name, TextView next, ImageView pic, MediaView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.mainView = mainView;
    this.name = name;
    this.next = next;
    this.pic = pic;
    this.videoView = videoView;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; when it is false, root only
   * supplies layout parameters.
   */
  public static AdBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.native_ad_admob, root, attachToRoot,
        null);
  }
}
