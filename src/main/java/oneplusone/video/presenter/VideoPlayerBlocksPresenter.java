/*
 * Loads a page of blocks, then fetches every block's content and hands each result to the view at
 * its block's position. getBlocks requests the page on the io scheduler, records each block and
 * its url in two parallel lists, and flatMaps every url into its own content request. Responses
 * reach the main thread in finishing order and are matched back to an index by url. Both lists are
 * rebuilt on each getBlocks call and read by the observer. A disposed composite is replaced at the
 * start of getBlocks, so loading can start again after cancel or an error.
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

import oneplusone.video.model.entities.blocks.BlockInfo;
import oneplusone.video.model.entities.blocks.BlocksPageResponce;
import oneplusone.video.model.entities.blocks.videoplayer.BlockVideoEntity;
import oneplusone.video.model.network.ApiRequestService;
import oneplusone.video.utils.managers.SharedPreferencesManager;
import oneplusone.video.view.fragments.view.ContentVideoPlayerBlocksView;

import retrofit2.Response;

import timber.log.Timber;

public class VideoPlayerBlocksPresenter extends BasePresenter<ContentVideoPlayerBlocksView> {
    private ApiRequestService apiRequestService;
    private CompositeDisposable compositeDisposable;
    /**
     * Index i here matches index i in blocksUrls and the position reported to the view.
     */
    private List<BlockInfo> blocks;
    private List<String> blocksUrls;


    @Inject
    public VideoPlayerBlocksPresenter(ApiRequestService apiRequestService, SharedPreferencesManager sharedPreferencesManager) {
        this.apiRequestService = apiRequestService;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * A failed page request is only logged here; the subscriber's onError reports it to the view
     * on the main thread.
     */
    private Observable<Response<BlocksPageResponce>> getBlocksUrlsObservable(String url) {
        return apiRequestService.getBlocksContent(url)
                .doOnError(error -> Timber.d("getBlocksUrlsObservable error: " + error));
    }

    private Observable<Response<BlockVideoEntity>> getBlockByUrlObservable(String url) {
        return apiRequestService.getVideoPlayerBlocksByUrl(url);
    }

    public void getBlocks(String url) {
        Timber.d("getBlocks, url: " + url);
        // onError and cancel dispose the composite, and a disposed composite would end new
        // requests the moment they subscribe.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        // Loading is hidden by the first block that arrives in onNext or by onError. onComplete
        // does not hide it.
        getView().showLoading();

        blocks = new ArrayList<>();
        blocksUrls = new ArrayList<>();
        VideoPlayerBlocksPresenter currentPresenter = VideoPlayerBlocksPresenter.this;
        getBlocksUrlsObservable(url)
                .subscribeOn(Schedulers.io())
                .flatMap(blocksPageResponceResponse -> {
                    Timber.d("blocksPageResponceResponse: " + String.valueOf(blocksPageResponceResponse));
                    // The page list replaces the fresh list set above. A null body throws here and
                    // reaches onError, which ends the whole load.
                    blocks = blocksPageResponceResponse.body().getBlocks();
                    for (BlockInfo blockInfo : blocks) {
                        blocksUrls.add(blockInfo.getUrl());
                    }
                    // With no blocks the array is empty, so the stream completes without onNext
                    // and only onRequestEnded reaches the view.
                    return Observable.fromArray(blocksUrls.toArray(new String[blocksUrls.size()]));
                })
                .subscribeOn(Schedulers.io())
                .flatMap(blocksUrl -> currentPresenter.getBlockByUrlObservable(blocksUrl))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<BlockVideoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<BlockVideoEntity> blockEntityResponse) {
                        Timber.d("onNext, blockEntityResponse: " + blockEntityResponse);
                        getView().hideLoading();
                        // The url of the request that produced this response is the only link
                        // between a reply and its block.
                        String blockEntityRequestUrl = blockEntityResponse.raw()
                                .request()
                                .url()
                                .url()
                                .toString();
                        // Unsuccessful block responses are skipped without notifying the view.
                        if (blockEntityResponse.isSuccessful()) {
                            // responses may arrive out of order, so match them back to their block by url
                            int blockInList = -1;
                            // The longest url contained in the request url wins. If none matches,
                            // the response is skipped.
                            for (int j = 0; j < blocksUrls.size(); j++) {
                                if (blockEntityRequestUrl.contains(blocksUrls.get(j))
                                        && (blockInList < 0 || blocksUrls.get(j).length() > blocksUrls.get(blockInList).length())) {
                                    blockInList = j;
                                }
                            }
                            if (blockInList < 0) {
                                return;
                            }
                            getView().onBlockObtained(blockInList, blocks.get(blockInList).getBlockType(), blockEntityResponse.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of the page or of any single block ends the whole stream.
                        // Disposing the composite also stops the other block requests still
                        // running.
                        getView().onErrorObtained(e.getLocalizedMessage());
                        getView().hideLoading();
                        Timber.d("onError");
                        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
                            compositeDisposable.dispose();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached after the page and every block request have finished without
                        // error.
                        getView().onRequestEnded();
                    }
                });
    }

    @Override
    public void cancel() {
        // There is no null check here, so this works only while the composite exists. destroy
        // calls it before setting the field to null.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public void destroy() {
        // Clears the view first, then disposes pending requests, then empties and drops the block
        // lists so nothing stale remains.
        setView(null);
        cancel();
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
