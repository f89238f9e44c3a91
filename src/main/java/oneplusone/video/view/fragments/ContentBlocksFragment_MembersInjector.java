/*
 * Supplies a ContentBlocksFragment with its presenter and layout inflater. injectMembers pulls one
 * value from each provider, presenter first, and writes it straight into the fragment's
 * package-visible field through the matching static setter. create is a factory equal to the
 * constructor.
 */
package oneplusone.video.view.fragments;

import android.view.LayoutInflater;

import dagger.MembersInjector;

import javax.inject.Provider;

import oneplusone.video.presenter.ContentBlocksPresenter;

public final class ContentBlocksFragment_MembersInjector implements MembersInjector<ContentBlocksFragment> {
  private final Provider<ContentBlocksPresenter> contentBlocksPresenterProvider;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  public ContentBlocksFragment_MembersInjector(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {
    this.contentBlocksPresenterProvider = contentBlocksPresenterProvider;
    this.layoutInflaterProvider = layoutInflaterProvider;
  }

  public static MembersInjector<ContentBlocksFragment> create(
      Provider<ContentBlocksPresenter> contentBlocksPresenterProvider,
      Provider<LayoutInflater> layoutInflaterProvider) {
    return new ContentBlocksFragment_MembersInjector(contentBlocksPresenterProvider, layoutInflaterProvider);
  }

  @Override
  public void injectMembers(ContentBlocksFragment instance) {
    // Each call takes new values from the providers, so calling it again gives the fragment a
    // presenter again after the fragment nulled its own.
    injectContentBlocksPresenter(instance, contentBlocksPresenterProvider.get());
    injectLayoutInflater(instance, layoutInflaterProvider.get());
  }

  public static void injectContentBlocksPresenter(ContentBlocksFragment instance,
      ContentBlocksPresenter contentBlocksPresenter) {
    instance.contentBlocksPresenter = contentBlocksPresenter;
  }

  public static void injectLayoutInflater(ContentBlocksFragment instance,
      LayoutInflater layoutInflater) {
    instance.layoutInflater = layoutInflater;
  }
}
