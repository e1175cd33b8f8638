// View binding of res/layout/activity_pb_profile.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.elriro.earnreward.paybites.R;
import de.hdodenhof.circleimageview.CircleImageView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed, final references to the views of the profile screen: the back icon, the logged-in
 * and logged-out panels, the name and email texts, the photo, the login text, and four
 * RelativeLayout rows. Inflating builds the tree and hands its root to bind, which checks that all
 * eleven ids exist before it constructs the binding. The public constructor lets callers skip that
 * check and supply the views themselves. Field names do not always match layout ids, so look up
 * each field's id in bind rather than going by its name.
 */
public final class ActivityPbProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the layout id backButton, not ivBack.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutFeedback;

  @NonNull
  public final RelativeLayout layoutSupport;

  @NonNull
  public final LinearLayout layoutLoggedIn;

  @NonNull
  public final RelativeLayout layoutDeleteAccount;

  /**
   * Typed as CircleImageView, so the view with id ivProfile in the layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final LinearLayout layoutLoggedOut;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  // Public: the activity binds this layout itself and builds the binding with this constructor.
  public ActivityPbProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack, @NonNull RelativeLayout layoutFeedback, @NonNull RelativeLayout layoutSupport, @NonNull LinearLayout layoutLoggedIn, @NonNull RelativeLayout layoutDeleteAccount, @NonNull CircleImageView ivProfile, @NonNull TextView tvLogin, @NonNull LinearLayout layoutLoggedOut, @NonNull RelativeLayout layoutShare, @NonNull TextView tvEmail, @NonNull TextView tvName) {
    // Stores each argument as is. @NonNull is a lint mark, not a run-time check, so a direct
    // caller that passes null gets no error until the field is used.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutFeedback = layoutFeedback;
    this.layoutSupport = layoutSupport;
    this.layoutLoggedIn = layoutLoggedIn;
    this.layoutDeleteAccount = layoutDeleteAccount;
    this.ivProfile = ivProfile;
    this.tvLogin = tvLogin;
    this.layoutLoggedOut = layoutLoggedOut;
    this.layoutShare = layoutShare;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not applied until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root that bind needs. Attaching
    // happens below and throws when parent is null.
    View root = inflater.inflate(R.layout.activity_pb_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in alphabetical order of id, not field order. The first missing one ends the
    // block with id still set to it.
    missingId: {
      id = R.id.backButton;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layoutDeleteAccount;
      RelativeLayout layoutDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteAccount == null) {
        break missingId;
      }

      id = R.id.layoutFeedback;
      RelativeLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layoutLoggedIn;
      LinearLayout layoutLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedIn == null) {
        break missingId;
      }

      id = R.id.layoutLoggedOut;
      LinearLayout layoutLoggedOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedOut == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutSupport;
      RelativeLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
      if (layoutSupport == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order, and four are RelativeLayout rows, so
      // a misplaced one would compile and bind the wrong row. The cast throws if the layout root
      // is not a RelativeLayout.
      return new ActivityPbProfileBinding((RelativeLayout) rootView, ivBack, layoutFeedback, layoutSupport, layoutLoggedIn, layoutDeleteAccount, ivProfile, tvLogin, layoutLoggedOut, layoutShare, tvEmail, tvName);
    }
    // Reports only the one missing id, as a full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
