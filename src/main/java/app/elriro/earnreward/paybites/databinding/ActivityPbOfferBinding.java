// View binding of res/layout/activity_pb_offer.xml, written by hand in the form that Android's view binding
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.elriro.earnreward.paybites.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the offers screen: twenty-one children under a LinearLayout root, including two
 * RecyclerViews, a NestedScrollView and two tab groups that each have a layout, text, badge and
 * indicator. Construction only goes through bind, which requires every child to exist, so the
 * fields are never null.
 */
public final class ActivityPbOfferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allBadge;

  /**
   * Typed as plain View, so any widget class under this id is accepted; the same holds for
   * highIndicator.
   */
  @NonNull
  public final View allIndicator;

  @NonNull
  public final LinearLayout allTabLayout;

  @NonNull
  public final TextView allTabText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView highBadge;

  @NonNull
  public final View highIndicator;

  @NonNull
  public final LinearLayout highPointTabLayout;

  @NonNull
  public final TextView highPointTabText;

  @NonNull
  public final ImageView historyButton;

  @NonNull
  public final TextView horizontalLabel;

  @NonNull
  public final RecyclerView horizontalList;

  @NonNull
  public final LinearLayout horizontalSection;

  @NonNull
  public final RecyclerView offersList;

  /**
   * Unlike the login binding's scrollView, this one is a child found by id, so it is a different
   * object from rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView walletBalance;

  @NonNull
  public final LinearLayout walletButton;

  /**
   * Twenty-one positional arguments: seven TextViews and five LinearLayouts share types, and any
   * view fits the two View slots. The call in bind must match this order exactly, because a
   * misplaced argument compiles and binds the wrong widget.
   */
  private ActivityPbOfferBinding(@NonNull LinearLayout rootView, @NonNull TextView allBadge, @NonNull View allIndicator, @NonNull LinearLayout allTabLayout, @NonNull TextView allTabText, @NonNull ImageView backButton, @NonNull RelativeLayout bannerContainer, @NonNull ImageView bannerImage, @NonNull LinearLayout contentLayout, @NonNull TextView emptyView, @NonNull TextView highBadge, @NonNull View highIndicator, @NonNull LinearLayout highPointTabLayout, @NonNull TextView highPointTabText, @NonNull ImageView historyButton, @NonNull TextView horizontalLabel, @NonNull RecyclerView horizontalList, @NonNull LinearLayout horizontalSection, @NonNull RecyclerView offersList, @NonNull NestedScrollView scrollView, @NonNull TextView walletBalance, @NonNull LinearLayout walletButton) {
    this.rootView = rootView;
    this.allBadge = allBadge;
    this.allIndicator = allIndicator;
    this.allTabLayout = allTabLayout;
    this.allTabText = allTabText;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.bannerImage = bannerImage;
    this.contentLayout = contentLayout;
    this.emptyView = emptyView;
    this.highBadge = highBadge;
    this.highIndicator = highIndicator;
    this.highPointTabLayout = highPointTabLayout;
    this.highPointTabText = highPointTabText;
    this.historyButton = historyButton;
    this.horizontalLabel = horizontalLabel;
    this.horizontalList = horizontalList;
    this.horizontalSection = horizontalSection;
    this.offersList = offersList;
    this.scrollView = scrollView;
    this.walletBalance = walletBalance;
    this.walletButton = walletButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPbOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached with no container layout parameters; the caller adds getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPbOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater hand back the LinearLayout root that bind casts, rather than
    // parent. Attaching is done below by hand and needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_pb_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPbOfferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null, leaving that id in id. For example,
    // with the first seventeen views found and offersList absent, scrollView, walletBalance and
    // walletButton are never searched and the message names offersList.
    missingId: {
      id = R.id.allBadge;
      TextView allBadge = ViewBindings.findChildViewById(rootView, id);
      if (allBadge == null) {
        break missingId;
      }

      id = R.id.allIndicator;
      // The inferred type here is View, so this lookup can only fail because the view is absent,
      // never because of a wrong widget class, unlike typed lookups such as allBadge.
      View allIndicator = ViewBindings.findChildViewById(rootView, id);
      if (allIndicator == null) {
        break missingId;
      }

      id = R.id.allTabLayout;
      LinearLayout allTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (allTabLayout == null) {
        break missingId;
      }

      id = R.id.allTabText;
      TextView allTabText = ViewBindings.findChildViewById(rootView, id);
      if (allTabText == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.highBadge;
      TextView highBadge = ViewBindings.findChildViewById(rootView, id);
      if (highBadge == null) {
        break missingId;
      }

      id = R.id.highIndicator;
      View highIndicator = ViewBindings.findChildViewById(rootView, id);
      if (highIndicator == null) {
        break missingId;
      }

      id = R.id.highPointTabLayout;
      LinearLayout highPointTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (highPointTabLayout == null) {
        break missingId;
      }

      id = R.id.highPointTabText;
      TextView highPointTabText = ViewBindings.findChildViewById(rootView, id);
      if (highPointTabText == null) {
        break missingId;
      }

      id = R.id.historyButton;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.horizontalLabel;
      TextView horizontalLabel = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLabel == null) {
        break missingId;
      }

      id = R.id.horizontalList;
      // The RecyclerViews are only found, not configured; adapters and layout managers are left to
      // the caller.
      RecyclerView horizontalList = ViewBindings.findChildViewById(rootView, id);
      if (horizontalList == null) {
        break missingId;
      }

      id = R.id.horizontalSection;
      LinearLayout horizontalSection = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSection == null) {
        break missingId;
      }

      id = R.id.offersList;
      RecyclerView offersList = ViewBindings.findChildViewById(rootView, id);
      if (offersList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // A NestedScrollView is required under this id; an ordinary ScrollView with the same id
      // would throw ClassCastException at this assignment.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.walletBalance;
      TextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      id = R.id.walletButton;
      LinearLayout walletButton = ViewBindings.findChildViewById(rootView, id);
      if (walletButton == null) {
        break missingId;
      }

      // Reached only after twenty-one successful lookups. The root cast runs last, so a missing
      // child is reported before a wrong root type would be.
      return new ActivityPbOfferBinding((LinearLayout) rootView, allBadge, allIndicator, allTabLayout, allTabText, backButton, bannerContainer, bannerImage, contentLayout, emptyView, highBadge, highIndicator, highPointTabLayout, highPointTabText, historyButton, horizontalLabel, horizontalList, horizontalSection, offersList, scrollView, walletBalance, walletButton);
    }
    // Builds the readable resource name of the first missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller either gets a fully populated binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
