/*
 * Fills the fragment's two injected fields, the layout inflater and the comments presenter, each
 * taken from its own provider when injectMembers runs. Each static helper writes one field and can
 * be called on its own.
 */
package oneplusone.video.view.fragments.blocks;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.CommentsPresenter;

public final class BlockCommentsFragment_MembersInjector implements MembersInjector<BlockCommentsFragment> {
  private final Provider<LayoutInflater> inflaterProvider;

  private final Provider<CommentsPresenter> commentsPresenterProvider;

  public BlockCommentsFragment_MembersInjector(Provider<LayoutInflater> inflaterProvider,
      Provider<CommentsPresenter> commentsPresenterProvider) {
    this.inflaterProvider = inflaterProvider;
    this.commentsPresenterProvider = commentsPresenterProvider;
  }

  public static MembersInjector<BlockCommentsFragment> create(
      Provider<LayoutInflater> inflaterProvider,
      Provider<CommentsPresenter> commentsPresenterProvider) {
    return new BlockCommentsFragment_MembersInjector(inflaterProvider, commentsPresenterProvider);
  }

  @Override
  public void injectMembers(BlockCommentsFragment instance) {
    // The inflater is set before the presenter. Each provider is asked once per injection, so a
    // new fragment gets whatever instances the providers' scopes give.
    injectInflater(instance, inflaterProvider.get());
    injectCommentsPresenter(instance, commentsPresenterProvider.get());
  }

  public static void injectInflater(BlockCommentsFragment instance, LayoutInflater inflater) {
    instance.inflater = inflater;
  }

  public static void injectCommentsPresenter(BlockCommentsFragment instance,
      CommentsPresenter commentsPresenter) {
    instance.commentsPresenter = commentsPresenter;
  }
}
