// View binding of res/layout/activity_pb_refer.xml, written by hand in the form that Android's view binding
// generates (this build has no Android Gradle plugin), with the fields that the code uses.
package app.elriro.earnreward.paybites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.elriro.earnreward.paybites.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed, final references to the nineteen views of the referral screen layout: icons,
 * panels, text fields and two buttons. inflate builds the tree and passes its root to bind. bind
 * resolves every id in alphabetical order and only then calls the private constructor, so no field
 * is null in a built instance. The first missing id stops bind with a NullPointerException that
 * names it. A view of the wrong class stops it with a ClassCastException at that lookup.
 */
public final class ActivityPbReferBinding implements ViewBinding {
  /**
   * Root LinearLayout, reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCopyLink;

  @NonNull
  public final ImageView ivReferHistory;

  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final ImageView ivShareTelegram;

  @NonNull
  public final ImageView ivShareWhatsapp;

  @NonNull
  public final LinearLayout layoutCopyCode;

  @NonNull
  public final LinearLayout layoutLoggedIn;

  @NonNull
  public final LinearLayout layoutLoginPrompt;

  @NonNull
  public final LinearLayout layoutReferHistory;

  @NonNull
  public final LinearLayout layoutReferralData;

  @NonNull
  public final LinearLayout layoutWallet;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvHowItWorks;

  /**
   * Typed AppCompatButton despite its tv prefix, so the layout element with id tvLogin must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatButton tvLogin;

  @NonNull
  public final TextView tvReferralCode;

  /**
   * Like tvLogin, a button, not a plain TextView.
   */
  @NonNull
  public final AppCompatButton tvShare;

  @NonNull
  public final TextView tvTotalReferralIncome;

  @NonNull
  public final TextView tvTotalReferrals;

  /**
   * All nineteen arguments are positional: six ImageViews, six LinearLayouts, five TextViews and
   * two buttons. A swap within one type compiles and wires the wrong view.
   */
  private ActivityPbReferBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivCopyLink, @NonNull ImageView ivReferHistory, @NonNull ImageView ivShareMore, @NonNull ImageView ivShareTelegram, @NonNull ImageView ivShareWhatsapp, @NonNull LinearLayout layoutCopyCode, @NonNull LinearLayout layoutLoggedIn, @NonNull LinearLayout layoutLoginPrompt, @NonNull LinearLayout layoutReferHistory, @NonNull LinearLayout layoutReferralData, @NonNull LinearLayout layoutWallet, @NonNull TextView tvBalance, @NonNull TextView tvHowItWorks, @NonNull AppCompatButton tvLogin, @NonNull TextView tvReferralCode, @NonNull AppCompatButton tvShare, @NonNull TextView tvTotalReferralIncome, @NonNull TextView tvTotalReferrals) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCopyLink = ivCopyLink;
    this.ivReferHistory = ivReferHistory;
    this.ivShareMore = ivShareMore;
    this.ivShareTelegram = ivShareTelegram;
    this.ivShareWhatsapp = ivShareWhatsapp;
    this.layoutCopyCode = layoutCopyCode;
    this.layoutLoggedIn = layoutLoggedIn;
    this.layoutLoginPrompt = layoutLoginPrompt;
    this.layoutReferHistory = layoutReferHistory;
    this.layoutReferralData = layoutReferralData;
    this.layoutWallet = layoutWallet;
    this.tvBalance = tvBalance;
    this.tvHowItWorks = tvHowItWorks;
    this.tvLogin = tvLogin;
    this.tvReferralCode = tvReferralCode;
    this.tvShare = tvShare;
    this.tvTotalReferralIncome = tvTotalReferralIncome;
    this.tvTotalReferrals = tvTotalReferrals;
  }

  /**
   * Returns the same view given to bind, so the root and all fields belong to one tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbReferBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are ignored until the view is placed in
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbReferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only yields layout params. When attaching, the
    // inflater would return the parent instead of the inflated root, so attaching is done
    // explicitly below. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_pb_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbReferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup so the code after the block can name the failing view. The
    // first absent id in this order ends the search, so a layout missing several ids reports only
    // one.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCopyLink;
      ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.ivReferHistory;
      ImageView ivReferHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivReferHistory == null) {
        break missingId;
      }

      id = R.id.ivShareMore;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.ivShareTelegram;
      ImageView ivShareTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivShareTelegram == null) {
        break missingId;
      }

      id = R.id.ivShareWhatsapp;
      ImageView ivShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.layoutCopyCode;
      LinearLayout layoutCopyCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCopyCode == null) {
        break missingId;
      }

      id = R.id.layoutLoggedIn;
      LinearLayout layoutLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoggedIn == null) {
        break missingId;
      }

      id = R.id.layoutLoginPrompt;
      LinearLayout layoutLoginPrompt = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginPrompt == null) {
        break missingId;
      }

      id = R.id.layoutReferHistory;
      LinearLayout layoutReferHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferHistory == null) {
        break missingId;
      }

      id = R.id.layoutReferralData;
      LinearLayout layoutReferralData = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferralData == null) {
        break missingId;
      }

      id = R.id.layoutWallet;
      LinearLayout layoutWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutWallet == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvHowItWorks;
      TextView tvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      // The generic lookup casts at this assignment, so a plain TextView under this id throws
      // ClassCastException here rather than reaching the null check.
      AppCompatButton tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatButton tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTotalReferralIncome;
      TextView tvTotalReferralIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReferralIncome == null) {
        break missingId;
      }

      id = R.id.tvTotalReferrals;
      TextView tvTotalReferrals = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReferrals == null) {
        break missingId;
      }

      // Arguments follow constructor order, not lookup order; the root cast throws if the layout
      // root is not a LinearLayout.
      return new ActivityPbReferBinding((LinearLayout) rootView, ivBack, ivCopyLink, ivReferHistory, ivShareMore, ivShareTelegram, ivShareWhatsapp, layoutCopyCode, layoutLoggedIn, layoutLoginPrompt, layoutReferHistory, layoutReferralData, layoutWallet, tvBalance, tvHowItWorks, tvLogin, tvReferralCode, tvShare, tvTotalReferralIncome, tvTotalReferrals);
    }
    // getResourceName gives the package-qualified name, so the message shows which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
