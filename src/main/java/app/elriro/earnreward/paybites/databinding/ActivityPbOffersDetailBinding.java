// View binding of res/layout/activity_pb_offers_detail.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.elriro.earnreward.paybites.R;
import com.airbnb.lottie.LottieAnimationView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the offer detail screen, the largest binding here: thirty-four children under a
 * LinearLayout root, mixing buttons, images, nested layouts, two RecyclerViews, two WebViews and a
 * Lottie animation view. As with the other bindings, bind is the only way in and it checks every
 * child first, so each public field refers to a real view for the life of the instance.
 */
public final class ActivityPbOffersDetailBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must stay one for this
   * field's type to hold.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSelectedImage;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivYoutubeDefault;

  @NonNull
  public final ImageView ivYoutubeThumbnail;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCopyLink;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final LinearLayout layoutImageUpload;

  @NonNull
  public final LinearLayout layoutNote;

  @NonNull
  public final LinearLayout layoutSelectImage;

  @NonNull
  public final LinearLayout layoutShareTask;

  @NonNull
  public final LinearLayout layoutSteps;

  @NonNull
  public final LinearLayout layoutTnc;

  @NonNull
  public final RelativeLayout layoutWatchVideo;

  @NonNull
  public final LinearLayout layoutYoutube;

  @NonNull
  public final RelativeLayout layoutYoutubeDefault;

  @NonNull
  public final RelativeLayout layoutYoutubeThumbnail;

  /**
   * LottieAnimationView comes from the Lottie library, so that library must be on the classpath
   * for this class to load and for a layout containing the view to inflate.
   */
  @NonNull
  public final LottieAnimationView lottieIcon;

  /**
   * rvSteps and rvTnc are found but not given adapters here; the caller must set them before any
   * rows appear.
   */
  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final RecyclerView rvTnc;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final TextView tvImageUploadTitle;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvSelectImage;

  @NonNull
  public final TextView tvSharePoints;

  @NonNull
  public final TextView tvTitle;

  /**
   * wvSteps and wvTnc are plain WebViews located by id. No settings, client or content are applied
   * here, so they stay at WebView defaults until the caller changes them.
   */
  @NonNull
  public final WebView wvSteps;

  @NonNull
  public final WebView wvTnc;

  /**
   * Thirty-four positional parameters: eight TextViews, six ImageViews, ten LinearLayouts and
   * three RelativeLayouts share types, and the two AppCompatButtons also fit any TextView slot.
   * The compiler therefore cannot catch a misordered argument in bind's constructor call, so this
   * order must be kept in the field list, the assignments and that call alike.
   */
  private ActivityPbOffersDetailBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnAction, @NonNull AppCompatButton btnSubmit, @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull ImageView ivSelectedImage, @NonNull ImageView ivShare, @NonNull ImageView ivYoutubeDefault, @NonNull ImageView ivYoutubeThumbnail, @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutCopyLink, @NonNull LinearLayout layoutDetails, @NonNull LinearLayout layoutImageUpload, @NonNull LinearLayout layoutNote, @NonNull LinearLayout layoutSelectImage, @NonNull LinearLayout layoutShareTask, @NonNull LinearLayout layoutSteps, @NonNull LinearLayout layoutTnc, @NonNull RelativeLayout layoutWatchVideo, @NonNull LinearLayout layoutYoutube, @NonNull RelativeLayout layoutYoutubeDefault, @NonNull RelativeLayout layoutYoutubeThumbnail, @NonNull LottieAnimationView lottieIcon, @NonNull RecyclerView rvSteps, @NonNull RecyclerView rvTnc, @NonNull TextView tvDescription, @NonNull TextView tvHeaderTitle, @NonNull TextView tvImageUploadTitle, @NonNull TextView tvNote, @NonNull TextView tvPoints, @NonNull TextView tvSelectImage, @NonNull TextView tvSharePoints, @NonNull TextView tvTitle, @NonNull WebView wvSteps, @NonNull WebView wvTnc) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnSubmit = btnSubmit;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivSelectedImage = ivSelectedImage;
    this.ivShare = ivShare;
    this.ivYoutubeDefault = ivYoutubeDefault;
    this.ivYoutubeThumbnail = ivYoutubeThumbnail;
    this.layoutBottom = layoutBottom;
    this.layoutCopyLink = layoutCopyLink;
    this.layoutDetails = layoutDetails;
    this.layoutImageUpload = layoutImageUpload;
    this.layoutNote = layoutNote;
    this.layoutSelectImage = layoutSelectImage;
    this.layoutShareTask = layoutShareTask;
    this.layoutSteps = layoutSteps;
    this.layoutTnc = layoutTnc;
    this.layoutWatchVideo = layoutWatchVideo;
    this.layoutYoutube = layoutYoutube;
    this.layoutYoutubeDefault = layoutYoutubeDefault;
    this.layoutYoutubeThumbnail = layoutYoutubeThumbnail;
    this.lottieIcon = lottieIcon;
    this.rvSteps = rvSteps;
    this.rvTnc = rvTnc;
    this.tvDescription = tvDescription;
    this.tvHeaderTitle = tvHeaderTitle;
    this.tvImageUploadTitle = tvImageUploadTitle;
    this.tvNote = tvNote;
    this.tvPoints = tvPoints;
    this.tvSelectImage = tvSelectImage;
    this.tvSharePoints = tvSharePoints;
    this.tvTitle = tvTitle;
    this.wvSteps = wvSteps;
    this.wvTnc = wvTnc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbOffersDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no container layout parameters and stays detached until the
    // caller installs getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbOffersDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value the LinearLayout root that bind needs. The parent
    // only lends layout parameters, and attaching is done by hand, which throws
    // NullPointerException for a true flag with a null parent.
    View root = inflater.inflate(R.layout.activity_pb_offers_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Locates thirty-four required children under rootView in a fixed order and wraps them with the
   * root, or throws naming the first child it cannot find.
   */
  @NonNull
  public static ActivityPbOffersDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before every lookup, so on the break below it still holds the failing id. For
    // example, if both layoutNote and tvNote are absent, layoutNote is checked first, as the
    // thirteenth lookup, and it alone appears in the message.
    missingId: {
      id = R.id.btnAction;
      // The variable's declared class is the required class: a view under this id that is not an
      // AppCompatButton passes the null check but fails the cast with ClassCastException here.
      AppCompatButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectedImage;
      ImageView ivSelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedImage == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivYoutubeDefault;
      ImageView ivYoutubeDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeDefault == null) {
        break missingId;
      }

      id = R.id.ivYoutubeThumbnail;
      ImageView ivYoutubeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivYoutubeThumbnail == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutCopyLink;
      LinearLayout layoutCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyLink == null) {
        break missingId;
      }

      id = R.id.layoutDetails;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layoutImageUpload;
      LinearLayout layoutImageUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageUpload == null) {
        break missingId;
      }

      id = R.id.layoutNote;
      LinearLayout layoutNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutNote == null) {
        break missingId;
      }

      id = R.id.layoutSelectImage;
      LinearLayout layoutSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectImage == null) {
        break missingId;
      }

      id = R.id.layoutShareTask;
      LinearLayout layoutShareTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareTask == null) {
        break missingId;
      }

      id = R.id.layoutSteps;
      LinearLayout layoutSteps = ViewBindings.findChildViewById(rootView, id);
      if (layoutSteps == null) {
        break missingId;
      }

      id = R.id.layoutTnc;
      LinearLayout layoutTnc = ViewBindings.findChildViewById(rootView, id);
      if (layoutTnc == null) {
        break missingId;
      }

      id = R.id.layoutWatchVideo;
      RelativeLayout layoutWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutWatchVideo == null) {
        break missingId;
      }

      id = R.id.layoutYoutube;
      LinearLayout layoutYoutube = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutube == null) {
        break missingId;
      }

      id = R.id.layoutYoutubeDefault;
      RelativeLayout layoutYoutubeDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutubeDefault == null) {
        break missingId;
      }

      id = R.id.layoutYoutubeThumbnail;
      RelativeLayout layoutYoutubeThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (layoutYoutubeThumbnail == null) {
        break missingId;
      }

      id = R.id.lottieIcon;
      // The Lottie view is only found here; which animation plays and when it starts are left to
      // the caller.
      LottieAnimationView lottieIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieIcon == null) {
        break missingId;
      }

      id = R.id.rvSteps;
      RecyclerView rvSteps = ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = R.id.rvTnc;
      RecyclerView rvTnc = ViewBindings.findChildViewById(rootView, id);
      if (rvTnc == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeaderTitle;
      TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tvImageUploadTitle;
      TextView tvImageUploadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageUploadTitle == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvSelectImage;
      TextView tvSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectImage == null) {
        break missingId;
      }

      id = R.id.tvSharePoints;
      TextView tvSharePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePoints == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wvSteps;
      WebView wvSteps = ViewBindings.findChildViewById(rootView, id);
      if (wvSteps == null) {
        break missingId;
      }

      id = R.id.wvTnc;
      // wvTnc is the thirty-fourth and last lookup; getting past it means every required child
      // exists.
      WebView wvTnc = ViewBindings.findChildViewById(rootView, id);
      if (wvTnc == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups returned views. The root cast to LinearLayout
      // runs after them, so a missing child is reported before a mismatched root type.
      return new ActivityPbOffersDetailBinding((LinearLayout) rootView, btnAction, btnSubmit, ivBack, ivIcon, ivSelectedImage, ivShare, ivYoutubeDefault, ivYoutubeThumbnail, layoutBottom, layoutCopyLink, layoutDetails, layoutImageUpload, layoutNote, layoutSelectImage, layoutShareTask, layoutSteps, layoutTnc, layoutWatchVideo, layoutYoutube, layoutYoutubeDefault, layoutYoutubeThumbnail, lottieIcon, rvSteps, rvTnc, tvDescription, tvHeaderTitle, tvImageUploadTitle, tvNote, tvPoints, tvSelectImage, tvSharePoints, tvTitle, wvSteps, wvTnc);
    }
    // Converts the first missing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers receive either a binding whose thirty-four fields are all
    // set or this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
