package oneplusone.video;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oneplusone.video.model.entities.AuthRegEntity;
import oneplusone.video.model.entities.UserEntity;
import oneplusone.video.model.entities.blocks.ItemEntity;
import oneplusone.video.model.entities.slidemenu.SlideMenuItemEntity;
import oneplusone.video.model.network.ApiRequestService;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The app's own ApiRequestService, from the Application's graph, against the stand-in API server. */
public class ApiTest extends AppTest {

    private ApiRequestService api() {
        return app.getApplicationComponent().apiRequestService();
    }

    @Test
    public void menusInBothLanguagesAndAPageOfBlocks() {
        List<SlideMenuItemEntity> ua = api().getSlideMenu("ua").blockingFirst().body().getMenuItems();
        List<SlideMenuItemEntity> ru = api().getSlideMenu("ru").blockingFirst().body().getMenuItems();
        assertEquals(ua.size(), ru.size());
        assertNotEquals(ua.get(0).getTitle(), ru.get(0).getTitle());
        assertTrue(ua.get(0).getUrl().startsWith(server.baseUrl()));

        assertFalse(api().getBlocksContent(ua.get(0).getUrl()).blockingFirst().body().getBlocks().isEmpty());
    }

    @Test
    public void registerLoginAndFavourites() {
        UserEntity newUser = new UserEntity("new@example.com", "Nova", "", "secret1", "");
        Response<AuthRegEntity> registered = api().registerUser("ua", newUser).blockingGet();
        assertTrue(registered.isSuccessful());

        Response<AuthRegEntity> login = api().authUser("ua", newUser).blockingGet();
        assertTrue(login.isSuccessful());
        prefs.setAccessToken(login.body().getAccessToken());

        String projectId = "101";   // a project of the stand-in's catalogue
        List<String> ids = Collections.singletonList(projectId);
        assertTrue(api().addToFavorites("ua", "project", ids).blockingGet().isSuccessful());
        assertEquals(Collections.singletonList(projectId), favouriteIds());
        assertTrue(api().removeFromFavorites("ua", "project", ids).blockingGet().isSuccessful());
        assertEquals(Collections.emptyList(), favouriteIds());
    }

    @Test
    public void wrongPasswordIsRefusedWithAMessage() throws Exception {
        Response<AuthRegEntity> login = api().authUser("ua",
                new UserEntity("demo@example.com", "", "", "wrong", "")).blockingGet();
        assertEquals(401, login.code());
        assertTrue(login.errorBody().string().contains("\"message\""));
    }

    private List<String> favouriteIds() {
        List<String> ids = new ArrayList<>();
        for (ItemEntity item : api().getFavoritesProjects("ua", "project").blockingGet().body().getData().getItems()) {
            ids.add(item.getProjectId());
        }
        return ids;
    }
}
