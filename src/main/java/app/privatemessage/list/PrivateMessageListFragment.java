/*
 * Screen that shows the conversation list inside a parent tab fragment. onCreateView builds the
 * binding, creates the presenter and adapter, and wires scrolling, swipe refresh and a clickable
 * empty text. It then attaches itself to the presenter, which binds state and may start the first
 * load. Resume and pause toggle the presenter's active flag and timer, and destroying the view
 * detaches it. Dialog choices come back through lambdas that call presenter methods.
 */
package app.privatemessage.list;

import app.binding.ListLayoutBinding;
import app.binding.adapters.ListDividerDecoration;
import app.inbox.InboxFragment;
import app.model3.ListItem;
import app.spacing.BaseTabbedFragment;
import app.utils.ButtonData;
import app.utils.DialogChoice;
import app.utils.MessageUtilsKt;
import app.utils.UiHelper;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.privatemessage.NewPrivateMessageActivity;
import com.dorvoza.readawrite.ui.privatemessage.chatview.ConversationInfo;

import java.util.List;

public class PrivateMessageListFragment extends Fragment implements PrivateMessageListView {
   private PrivateMessageAdapter adapter;
   private ListLayoutBinding binding;
   private PrivateMessageListPresenter presenter;

   @Override
   public void showItems(List<ListItem> items) {
      this.adapter.setItems(items);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The presenter drops its view, EventBus and text-size subscriptions here; a new presenter
      // is created on the next onCreateView.
      this.presenter.onDestroyView();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Both presenter.onPause and setActive(false) stop the repeating timer if it runs; the
      // inactive flag also blocks loads until the next resume.
      this.presenter.onPause();
      if (this.presenter != null) {
         this.presenter.setActive(false);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // onResume starts the timer. setActive(true) starts it again when a view is attached, then
      // tries the first load.
      this.presenter.onResume();
      if (this.presenter != null) {
         this.presenter.setActive(true);
      }

      Fragment fragment = this.getParentFragment();
      if (fragment instanceof InboxFragment) {
         BaseTabbedFragment parent = (InboxFragment)fragment;
         // Only a logged-in user gets the new-chat button; otherwise the button is set with empty
         // text and no listener.
         if (this.presenter.isLoggedIn()) {
            parent.setTextRightButton(UiHelper.getString3(2131953801), null, (view) -> {
               this.onNewChatClicked(view);
            });
         } else {
            parent.setTextRightButton("", null, null);
         }

      }
   }

   private void onNewChatClicked(View view) {
      this.showNewChatDialog();
   }

   /**
    * Hides the swipe spinner at once; reloadConversations shows loading through clearItems
    * instead.
    */
   private void onSwipeRefresh() {
      binding.swipeRefresh.setRefreshing(false);
      presenter.reloadConversations();
   }

   private void showNewChatDialog() {
      new ChatListSettingsBottomSheetDialog().show(this.getChildFragmentManager(), "");
   }

   @Override
   public void onSessionRestored() {
      // Only the page that is currently visible to the user resets its scroll.
      if (this.getUserVisibleHint() && this.binding != null) {
         this.binding.recyclerView.scrollToPosition(0);
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      binding = DataBindingUtil.inflate(inflater, 2131558699, container, false);
      presenter = new PrivateMessageListPresenterImpl();
      adapter = new PrivateMessageAdapter(presenter);
      binding.setListViewModel(presenter);
      // With no item animator, diff updates apply without animation.
      binding.recyclerView.setItemAnimator(null);
      binding.recyclerView.setAdapter(adapter);
      // Ask for the next page once the last item is visible
      binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         @Override
         public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int pos = ((LinearLayoutManager)binding.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            // Fires on every scroll event while the last row is visible; presenter.loadMore
            // ignores calls while a page is loading or when no loading footer is last.
            if (adapter.getItemCount() - 1 == pos) {
               presenter.loadMore();
            }

         }
      });
      if (this.requireActivity() != null) {
         ListDividerDecoration divider = new ListDividerDecoration();
         this.binding.recyclerView.addItemDecoration(divider);
      }

      this.binding.swipeRefresh.setOnRefreshListener(() -> {
         this.onSwipeRefresh();
      });
      String errorText = UiHelper.getString3(2131953511);
      SpannableString errorSpan = new SpannableString(errorText);
      // Underline and click span run from character 33 to the end; a string shorter than 33
      // characters makes setSpan throw.
      errorSpan.setSpan(new UnderlineSpan(), 33, errorSpan.length(), 0);
      ClickableSpan clickableSpan = new ClickableSpan() {
         @Override
         public void onClick(View widget) {
            PrivateMessageListFragment.this.showRetryDialog();
         }
      };
      errorSpan.setSpan(clickableSpan, 33, errorSpan.length(), 0);
      this.binding.emptyText.setText(errorSpan);
      // LinkMovementMethod is needed for the ClickableSpan to receive taps.
      this.binding.emptyText.setMovementMethod(LinkMovementMethod.getInstance());
      this.presenter.attachView(this);
      return this.binding.getRoot();
   }

   public void showRetryDialog() {
      ButtonData buttonData = new ButtonData(UiHelper.getString3(2131952099), UiHelper.getString3(2131952098), UiHelper.getString3(2131951686), UiHelper.getString3(2131951650));
      // Only a confirmed choice leads to an account refresh, via onErrorResult.
      MessageUtilsKt.showViewModelDialog(this, buttonData, (message, choice) -> {
         this.onErrorResult(message, choice);
      });
   }

   @Override
   public void scrollToTop() {
      ((LinearLayoutManager)this.binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
   }

   @Override
   public void openChat(ConversationInfo item) {
      NewPrivateMessageActivity.startWithConversation(this.requireActivity(), item);
   }

   @Override
   public void openNewMessage() {
      // The presenter calls this when a new message is requested; here it opens the login sheet.
      UiHelper.showLoginSheet(this.requireActivity(), null);
   }

   @Override
   public void bindState(ConversationState state) {
      this.binding.setPresenter(state);
   }

   @Override
   public void showDeleteDialog(ConversationItem item) {
      ButtonData buttonData = new ButtonData(UiHelper.getString3(2131952102), UiHelper.getString3(2131952100), UiHelper.getString3(2131952101), UiHelper.getString3(2131952507));
      MessageUtilsKt.showViewModelDialog(this, buttonData, (message, choice) -> {
         this.onDeleteResult(item, message, choice);
      });
   }

   private void onDeleteResult(ConversationItem item, String message, DialogChoice choice) {
      // Compares by identity with the singleton instance, while onErrorResult uses instanceof;
      // both act only on the confirmed choice.
      if (choice == DialogChoice.ConfirmedChoice.INSTANCE) {
         presenter.deleteConversation(item);
      }

   }

   private void onErrorResult(String message, DialogChoice choice) {
      if (choice instanceof DialogChoice.ConfirmedChoice) {
         this.presenter.refreshAccount();
      }

   }
}
