// View binding of res/layout/activity_pb_giveaway.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed access to the twelve children of the giveaway layout. It can only be built by bind,
 * which checks every child before the private constructor runs, so no field is null after
 * construction.
 */
public final class ActivityPbGiveawayBinding implements ViewBinding {
  /**
   * bind casts the passed view to FrameLayout, so this root type and the layout's top element must
   * change together.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field type, not the name, decides what bind accepts: btnHistory must be an ImageView and
   * btnWallet a LinearLayout under their ids, or the lookup throws ClassCastException.
   */
  @NonNull
  public final ImageView btnHistory;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final LinearLayout btnWallet;

  @NonNull
  public final EditText etGiveawayCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final RelativeLayout rlSocialMedia;

  @NonNull
  public final RelativeLayout rvCopyLayoutContainer;

  @NonNull
  public final RecyclerView rvIcons;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Adding a view means a new field, a parameter here, an assignment, a lookup in bind and an
   * argument in the matching position of its constructor call. rlMain, rlSocialMedia and
   * rvCopyLayoutContainer share a type, as do the three TextViews, so a misplaced argument among
   * them compiles and binds the wrong view.
   */
  private ActivityPbGiveawayBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnHistory, @NonNull AppCompatButton btnSubmit, @NonNull LinearLayout btnWallet, @NonNull EditText etGiveawayCode, @NonNull ImageView ivBack, @NonNull RelativeLayout rlMain, @NonNull RelativeLayout rlSocialMedia, @NonNull RelativeLayout rvCopyLayoutContainer, @NonNull RecyclerView rvIcons, @NonNull TextView tvNote, @NonNull TextView tvPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.btnSubmit = btnSubmit;
    this.btnWallet = btnWallet;
    this.etGiveawayCode = etGiveawayCode;
    this.ivBack = ivBack;
    this.rlMain = rlMain;
    this.rlSocialMedia = rlSocialMedia;
    this.rvCopyLayoutContainer = rvCopyLayoutContainer;
    this.rvIcons = rvIcons;
    this.tvNote = tvNote;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbGiveawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout parameters; the caller must install
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbGiveawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps its return value the layout's own root, which bind
    // requires. When attachToParent is true the root is added by hand, and a null parent then
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_pb_giveaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbGiveawayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On any null lookup, control leaves this block with id still holding that view's id and skips
    // the remaining lookups. For example, if only rvIcons is absent, the eight lookups before it
    // succeed, tvNote, tvPoint and tvTitle are never searched, and the message names rvIcons.
    missingId: {
      id = R.id.btnHistory;
      ImageView btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnWallet;
      LinearLayout btnWallet = ViewBindings.findChildViewById(rootView, id);
      if (btnWallet == null) {
        break missingId;
      }

      id = R.id.etGiveawayCode;
      EditText etGiveawayCode = ViewBindings.findChildViewById(rootView, id);
      if (etGiveawayCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlMain;
      RelativeLayout rlMain = ViewBindings.findChildViewById(rootView, id);
      if (rlMain == null) {
        break missingId;
      }

      id = R.id.rlSocialMedia;
      RelativeLayout rlSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlSocialMedia == null) {
        break missingId;
      }

      id = R.id.rvCopyLayoutContainer;
      RelativeLayout rvCopyLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvCopyLayoutContainer == null) {
        break missingId;
      }

      id = R.id.rvIcons;
      // The RecyclerView is only located here; no adapter or layout manager is set, so the caller
      // must configure it before it shows any items.
      RecyclerView rvIcons = ViewBindings.findChildViewById(rootView, id);
      if (rvIcons == null) {
        break missingId;
      }

      id = R.id.tvNote;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all twelve lookups found a view. The root cast happens last, after the
      // children were found.
      return new ActivityPbGiveawayBinding((FrameLayout) rootView, btnHistory, btnSubmit, btnWallet, etGiveawayCode, ivBack, rlMain, rlSocialMedia, rvCopyLayoutContainer, rvIcons, tvNote, tvPoint, tvTitle);
    }
    // Converts the first missing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so callers see either a complete binding or this
    // NullPointerException naming the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
