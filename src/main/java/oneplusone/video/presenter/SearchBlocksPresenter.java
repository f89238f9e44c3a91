/*
 * Runs a search in two stages: it fetches the list of matching blocks for a query, then fetches
 * each block's full content by its URL. Every loaded block goes to a SearchFragmentView with its
 * position in the results. The block list and URL list are shared fields that the second stage
 * reads to map each response back to its position. Requests run on io threads and results arrive
 * on the Android main thread; cancel clears them and destroy drops all references.
 */
package oneplusone.video.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.di.scopes.ScreenScope;
import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.BlockInfo;
import oneplusone.video.model.entities.blocks.BlocksPageResponce;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.blocksUtils.Enums;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.fragments.view.SearchFragmentView;

import retrofit2.Response;

@ScreenScope
public class SearchBlocksPresenter extends BasePresenter<SearchFragmentView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    /**
     * Holds the URLs of the current results in result order, parallel to blocks. A matched entry
     * is later rewritten with its index as a prefix.
     */
    private List<String> blocksUrls;
    private List<BlockInfo> blocks;
    private String lang;
    private boolean isSearchSuccess;
    @Inject
    public SearchBlocksPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
        // Ukrainian selects "ua" and any other setting "ru", and the code stays fixed for the
        // presenter's lifetime.
        lang = sharedPreferencesManager.getLanguage() == Enums.Langs.UKR ? "ua" : "ru";
    }

    private Observable<Response<BlocksPageResponce>> getBlocksUrlsObservable(String query) {
        return apiRequestService.getSearchBlocks(lang, query);

    }

    private Observable<Response<BlockEntity>> getBlockByUrlObservable(String url) {
        return apiRequestService.getBlockByUrl(url);
    }

    public void getResponseByQuery(String query) {
        getView().showLoading();
        isSearchSuccess = false;
        getBlocksUrlsObservable(query).subscribeOn(Schedulers.io())
                .flatMap(pageResponse -> {

                    // Each new search replaces both lists, so responses are mapped against the
                    // latest result set.
                    blocks = new ArrayList<>();
                    blocksUrls = new ArrayList<>();
                    blocks = pageResponse.body().getBlocks();
                    for (BlockInfo block : blocks)
                        blocksUrls.add(block.getUrl());

                    // Each URL becomes its own emission, and the next flatMap requests all blocks
                    // without waiting, so responses can arrive in any order.
                    return Observable.fromArray(blocksUrls.toArray(new String[blocksUrls.size()]));
                }).subscribeOn(Schedulers.io())
                .flatMap(this::getBlockByUrlObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BlockEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<BlockEntity> blockEntityResponse) {
                        // The URL of the request that produced this response is the only link back
                        // to a result position, since responses are unordered.
                        String blockUrl = blockEntityResponse.raw().request().url().url().toString();
                        if (blockEntityResponse.isSuccessful() && blockEntityResponse.body().getStatus() != null && blockEntityResponse.body().getStatus().equals("success")) {
                            int i = 0;
                            int count = 0;
                            for (;count < blocksUrls.size();count++){
                                // Matching uses contains, so the first stored URL found inside the
                                // request URL wins; if none matches, i stays 0.
                                if (blockUrl.contains(blocksUrls.get(count))){
                                    i = count;
                                    break;
                                }
                            }
                                if (blocks.size() > 0 && blockEntityResponse.body() != null) {
                                    getView().onBlockObtained(i, blocks.get(i).getBlockType(), blockEntityResponse.body());
                                    blocksUrls.set(i, i + blockUrl);
                                }
                                isSearchSuccess = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because of flatMap, one failed block request ends the whole search, and
                        // blocks not yet delivered are dropped.
                        getView().onErrorObtained(e.getLocalizedMessage());
                        getView().hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onRequestEnded();
                    }
                });
    }

    @Override
    public void cancel() {
        if (!compositeDisposable.isDisposed())
            compositeDisposable.clear();
    }

    @Override
    public void destroy() {
        setView(null);
        compositeDisposable = null;
        apiRequestService = null;
        if (blocksUrls != null) {
            blocksUrls.clear();
            blocksUrls = null;
        }
        if (blocks != null) {
            blocks.clear();
            blocks = null;
        }
    }
}
