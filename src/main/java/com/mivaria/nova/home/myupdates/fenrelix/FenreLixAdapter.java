/*
 * Shows a list of statement notifications as StatementCardView rows, reading each row's read state
 * from a flag list that lines up by index with the notification list. Both lists are held by
 * reference, so the owning component can flip a flag and call notifyDataSetChanged to redraw a row
 * as read. A tap first reports the read through the read callback, then hands the message id and a
 * cleaned subject to the alert callback.
 */
package com.mivaria.nova.home.myupdates.fenrelix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivaria.banking.R;
import com.mivaria.nova.home.myupdates.PrimaryUpdatesComponent;

import app.notifications2.Notification;
import app.contacts.support.StringExtensionsKt;
import app.views2.StatementCardView;

import java.util.List;

public class FenreLixAdapter extends RecyclerView.Adapter<FenreLixAdapter.StatementViewHolder> {

    private PrimaryUpdatesComponent.AlertCallback statementCallback;
    private FenreLixComponent.StatementReadCallback readCallback;
    private List<Notification> statements;
    private List<Boolean> readFlags;

    /**
     * The lists are stored as given, not copied; readFlags must have at least as many entries as
     * statements, since each bind looks up both at the same position.
     */
    FenreLixAdapter(PrimaryUpdatesComponent.AlertCallback statementCallback, @NonNull FenreLixComponent.StatementReadCallback readCallback,
                           List<Notification> statements, List<Boolean> readFlags) {
        this.statementCallback = statementCallback;
        this.readCallback = readCallback;
        this.statements = statements;
        this.readFlags = readFlags;
    }

    @NonNull
    @Override
    public StatementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StatementCardView statementCardView = new StatementCardView(parent.getContext());
        return new StatementViewHolder(statementCardView);
    }

    @Override
    public void onBindViewHolder(@NonNull StatementViewHolder holder, int position) {

        final Notification notification = statements.get(position);
        // A null flag counts as viewed; only an explicit false marks the row unread.
        boolean viewed = !Boolean.FALSE.equals(readFlags.get(position));

        holder.statementView.bind(notification, viewed);
        holder.statementView.setOnClickListener(v -> onItemClicked(notification, position, holder, v));

        // Unread rows get a spoken description: the subject passed through removeYearSuffix,
        // wrapped in the unread template when a context is available.
        if (!viewed) {
            String accessibilityContentDescription = StringExtensionsKt.removeYearSuffix(notification.getSubject());
            Context context = holder.statementView.getContext();
            if (context != null) {
                accessibilityContentDescription = holder.statementView
                        .getContext()
                        .getString(R.string.unread_statement_template, accessibilityContentDescription);
            }
            holder.statementView.setContentDescription(accessibilityContentDescription);
        }
    }

    private void onItemClicked(Notification notification, int position, StatementViewHolder holder, View view) {
        // Goes by the notification's own viewed value, not the flag list; only a non-null false
        // triggers the read callback and resets the description to the plain subject.
        if (notification.getViewed() != null && !notification.getViewed()) {
            readCallback.onStatementRead(this, position);
            holder.statementView.setContentDescription(StringExtensionsKt.removeYearSuffix(notification.getSubject()));
        }
        statementCallback.onNotificationClicked(notification.getMessageId());
        // The regex drops every digit and every square, round and curly bracket, so a subject of
        // "Card [12]" reaches the callback as "Card " with its trailing space kept.
        statementCallback.onStatementClicked(notification.getSubject().replaceAll("[\\d\\[\\](){}]", ""));
    }

    @Override
    public int getItemCount() {
        return statements.size();
    }

    class StatementViewHolder extends RecyclerView.ViewHolder {
        StatementCardView statementView;

        public StatementViewHolder(StatementCardView itemView) {
            super(itemView);
            statementView = itemView;
        }
    }
}
