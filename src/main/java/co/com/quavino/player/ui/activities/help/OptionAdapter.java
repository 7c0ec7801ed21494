/*
 * Binds a list of Tool rows into tool_item views and forwards each row tap to a callback supplied
 * by the owner. The constructor keeps the given list reference, so getItemCount and
 * onBindViewHolder read whatever that list holds; each holder looks up its four child views once,
 * when its row is inflated.
 */
package co.com.quavino.player.ui.activities.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.com.quavino.player.R;
import co.com.quavino.player.model.Tool;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.ToolViewHolder> {

    private final List<Tool> tools;
    private final ClickCallback clickCallback;

    public OptionAdapter(List<Tool> tools, ClickCallback clickCallback) {
        this.tools = tools;
        this.clickCallback = clickCallback;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tool_item, parent, false);
        return new ToolViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        Tool tool = tools.get(position);
        holder.textViewToolName.setText(tool.getName());
        holder.textViewToolDescription.setText(tool.getDescription());

        // Both branches set visibility because holders are recycled; a holder reused after an
        // arrowless row would otherwise keep GONE.
        if (tool.isShowImgRow()) {
            holder.imgToolArrow.setVisibility(View.VISIBLE);
        } else {
            holder.imgToolArrow.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures the tool at that position, so a
        // recycled holder always reports the row it currently shows.
        holder.linearLayoutTool.setOnClickListener((View view) -> {
            clickCallback.onClick(tool);
        });
    }

    @Override
    public int getItemCount() {
        return tools.size();
    }

    class ToolViewHolder extends RecyclerView.ViewHolder {
        TextView textViewToolName;
        TextView textViewToolDescription;
        ImageView imgToolArrow;
        LinearLayout linearLayoutTool;

        ToolViewHolder(View itemView) {
            super(itemView);
            textViewToolName = itemView.findViewById(R.id.text_view_tool_name);
            textViewToolDescription = itemView.findViewById(R.id.text_view_tool_description);
            imgToolArrow = itemView.findViewById(R.id.img_tool_arrow);
            linearLayoutTool = itemView.findViewById(R.id.linear_layout_tool);
        }
    }

    /**
     * OptionActivity supplies this as a lambda that switches on the tool's type.
     */
    interface ClickCallback {
        void onClick(Tool tool);
    }

}
