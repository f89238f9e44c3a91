/*
 * Loads a page of content blocks in two stages: first the page description that lists its blocks,
 * then one request per block URL. Each block's content goes to ContentBlocksView with its
 * position. blocksUrls keeps the URLs in the same order as the BlockInfo entries in blocks.
 * Because flatMap lets responses arrive in any order, each response is matched back to a position
 * by comparing its request URL with the stored URLs. hideLoading and onRequestEnded run once every
 * block request has finished.
 */
package oneplusone.video.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import oneplusone.video.model.entities.blocks.BlockEntity;
import oneplusone.video.model.entities.blocks.BlockInfo;
import oneplusone.video.model.entities.blocks.BlocksPageResponce;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.fragments.view.ContentBlocksView;

import retrofit2.Response;

public class ContentBlocksPresenter extends BasePresenter<ContentBlocksView> {

    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    /**
     * Block URLs in page order, one for each entry of blocks. A slot is overwritten once its
     * response has been delivered, so it cannot be matched again.
     */
    private List<String> blocksUrls;
    private List<BlockInfo> blocks;
    private String lastUrl;

    @Inject
    public ContentBlocksPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
    }

    private Observable<Response<BlocksPageResponce>> getBlocksUrlsObservable(String pageUrl) {
        return apiRequestService.getBlocksContent(pageUrl);
    }

    private Observable<Response<BlockEntity>> getBlockByUrlObservable(String pageUrl) {
        return apiRequestService.getBlockByUrl(pageUrl);
    }

    public void getBlocks(String pageUrl) {
        getView().showLoading();
        // Each call gets fresh synchronized lists, because they are filled on the io thread inside
        // flatMap and read on the main thread in onNext.
        blocks = Collections.synchronizedList(new ArrayList<>());
        blocksUrls = Collections.synchronizedList(new ArrayList<>());
        getBlocksUrlsObservable(pageUrl)
                .subscribeOn(Schedulers.io())
                .flatMap(blocksPageResponceResponse -> {
                    List<BlockInfo> pageBlocks = blocksPageResponceResponse.body().getBlocks();
                    for (BlockInfo block : pageBlocks) {
                        // Blocks with a null or empty URL get no content request and are kept
                        // out of both lists, so indexes into blocks and blocksUrls line up.
                        if (block.getUrl() != null && !block.getUrl().isEmpty()) {
                            blocks.add(block);
                            blocksUrls.add(block.getUrl());
                        }
                    }
                    // Emits each kept URL as its own item, so the next flatMap starts one block
                    // request per URL and merges them all into one stream.
                    return Observable.fromArray(blocksUrls.toArray(new String[blocksUrls.size()]));
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(s -> getBlockByUrlObservable(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BlockEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<BlockEntity> blockEntityResponse) {
                        // The response carries no block index, so the URL actually requested is
                        // taken from the underlying HTTP response.
                        String originalUrl = blockEntityResponse.raw().request().url().url().toString();
                        if (blockEntityResponse.isSuccessful()) {
                            // find the block this response was requested for
                            int i = 0;
                            // The longest stored URL contained in the request URL wins, the first
                            // one on equal length. If none matches, i stays 0.
                            int bestLength = -1;
                            for (int j = 0; j < blocksUrls.size(); j++) {
                                String storedUrl = blocksUrls.get(j);
                                if (originalUrl.contains(storedUrl) && storedUrl.length() > bestLength) {
                                    i = j;
                                    bestLength = storedUrl.length();
                                }
                            }
                            // The size checks keep i inside blocks, and a null body is skipped
                            // instead of reaching the view. The last argument is the total number
                            // of blocks with URLs.
                            if (blocks.size() > 0 && blocks.size() > i && blockEntityResponse.body() != null) {
                                getView().onBlockObtained(i, blocks.get(i).getBlockType(), blockEntityResponse.body(), blocksUrls.size());
                                // Example: with blocksUrls ["a/1", "a/1"], the first response for
                                // a/1 matches both at equal length and takes index 0. Slot 0 then
                                // becomes "0" plus the full request URL, which is longer than any
                                // request URL and so is never contained in one, and the second
                                // response takes index 1.
                                blocksUrls.set(i, i + originalUrl);
                            }
                        }
                    }

                    // A failure in the page request or in any block request ends the whole merged
                    // stream, so blocks not yet delivered are not reported.
                    @Override
                    public void onError(Throwable e) {
                        getView().onErrorObtained(e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onRequestEnded();
                    }

                });
    }


    /**
     * Because this disposes rather than clears, later getBlocks calls add their subscription to a
     * disposed composite, which disposes it at once.
     */
    @Override
    public void cancel() {
        if (!compositeDisposable.isDisposed())
            compositeDisposable.dispose();
    }

    /**
     * Stops pending requests first, then drops the view, the service and both lists.
     */
    @Override
    public void destroy() {
        compositeDisposable.dispose();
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
