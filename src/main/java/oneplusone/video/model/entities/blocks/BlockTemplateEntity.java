/*
 * Pairs a template name with its BlockTemplateItemEntity content. BlockDataEntity.getBlocks()
 * returns a list of these, and either field is null when its key is absent.
 */
package oneplusone.video.model.entities.blocks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlockTemplateEntity implements Serializable {
    @SerializedName("template")
    private String template;
    @SerializedName("data")
    private BlockTemplateItemEntity data;

    public String getTemplate() {
        return template;
    }

    public BlockTemplateItemEntity getData() {
        return data;
    }
}
