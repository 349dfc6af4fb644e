/*
 * Holds typed references to the views of R.layout.activity_report: a report frame, a back image,
 * state images, country name and time texts, a background image and an ImageFilterView. The
 * subclass fills the fields once through the constructor. inflate builds the layout with no parent
 * and returns its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import com.safelight.unlimitedfast.R;

public abstract class ReportBinding extends ViewDataBinding {
  public final FrameLayout reportFrame;

  public final ImageView back;

  /**
   * bottom and country are typed only as View, so callers must cast them to reach any
   * widget-specific methods.
   */
  public final View bottom;

  public final View country;

  public final ImageView countryIcon;

  public final TextView countryName;

  public final ImageView reportBg;

  public final ImageView stateIcon;

  public final ImageView stateText;

  public final TextView time;

  public final ImageFilterView viewGon;

  public ReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout reportFrame, ImageView back,
      View bottom, View country, ImageView countryIcon, TextView countryName, ImageView reportBg,
      ImageView stateIcon, ImageView stateText, TextView time, ImageFilterView viewGon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportFrame = reportFrame;
    this.back = back;
    this.bottom = bottom;
    this.country = country;
    this.countryIcon = countryIcon;
    this.countryName = countryName;
    this.reportBg = reportBg;
    this.stateIcon = stateIcon;
    this.stateText = stateText;
    this.time = time;
    this.viewGon = viewGon;
  }

  public static ReportBinding inflate(LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_report, null, false, null);
  }
}
