package oneplusone.video.utils.managers;

import java.util.HashMap;
import java.util.Map;

import oneplusone.video.di.components.ApplicationComponent;
import oneplusone.video.di.components.ChatComponent;
import oneplusone.video.di.components.DaggerChatComponent;
import oneplusone.video.di.modules.ChatModule;

import timber.log.Timber;

/**
 * Chat components holder. Use for component management.
 */
public class ChatComponentsHolder {

    /**
     * One component per project id, kept until releaseChatComponent is called for that id.
     */
    private final Map<String, ChatComponent> chatComponentMap;

    private final ApplicationComponent appComponent;

    public ChatComponentsHolder(ApplicationComponent appComponent) {
        this.chatComponentMap = new HashMap<>();
        this.appComponent = appComponent;
    }

    /**
     * Get chat component by project id. Create new component if there are no component by project id.
     *
     * @param projectId project id.
     * @return project chat component.
     */
    public ChatComponent getChatComponent(String projectId) {
        // Repeated calls with the same id return the same component, so objects scoped to it are
        // shared within that project's chat.
        if (chatComponentMap.containsKey(projectId)) {
            return chatComponentMap.get(projectId);
        } else {
            return createAndGetChatComponent(projectId);
        }
    }

    /**
     * Create and get chat component for one chat.
     *
     * @param projectId project id, to store in map.
     * @return chat component.
     */
    private ChatComponent createAndGetChatComponent(String projectId) {
        // Every chat component hangs off the single application component, with a fresh ChatModule
        // for each project.
        ChatComponent chatComponent = DaggerChatComponent.builder()
                .applicationComponent(appComponent)
                .chatModule(new ChatModule())
                .build();
        chatComponentMap.put(projectId, chatComponent);
        return chatComponent;
    }

    /**
     * Release component.
     * @param projectId project id.
     */
    public void releaseChatComponent(String projectId) {
        // Releasing an unknown id changes nothing and only logs, so a double release is harmless.
        if (chatComponentMap.containsKey(projectId)) {
            chatComponentMap.remove(projectId);
        } else {
            Timber.d("Invalid chat component key " + projectId +  "\n Nothing to release.");
        }
    }
}
