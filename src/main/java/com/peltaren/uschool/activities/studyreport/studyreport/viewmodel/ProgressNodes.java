/*
 * Keeps an ordered list of nodes for a progress bar, each one a milestone, a text label or the
 * progress mark. Each node has a position that the drawing widget multiplies by its width, so 0 is
 * the left edge and 1 the right. Typed queries all filter the one shared list: getProgress reads
 * the first PROGRESS node, setProgress moves every PROGRESS node, and getMilestones and getTexts
 * collect the matching nodes. The whole list, including each node's type, text and position, can
 * cross components as a Parcelable.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProgressNodes implements Parcelable {
    public enum ProgressNodeType {MILESTONE, TEXT, PROGRESS}

    public static class ProgressNode implements Parcelable {
        /**
         * Defaults to MILESTONE. A parcel can restore it as null, and such a node then matches
         * none of the typed queries.
         */
        private ProgressNodeType type = ProgressNodeType.MILESTONE;
        private String text = "";
        private float position = 0F;

        public ProgressNode() {

        }

        public ProgressNode(ProgressNodeType type, float position) {
            this.type = type;
            this.position = position;
        }

        public ProgressNode(ProgressNodeType type, float position, String text) {
            this.type = type;
            this.text = text;
            this.position = position;
        }

        public String getText() {
            return text;
        }

        public float getPosition() {
            return position;
        }

        public void setPosition(float position) {
            this.position = position;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The type is written as its ordinal, or -1 for null, followed by the text and the
            // position in the order the Parcel constructor reads them.
            dest.writeInt(this.type == null ? -1 : this.type.ordinal());
            dest.writeString(this.text);
            dest.writeFloat(this.position);
        }

        protected ProgressNode(Parcel in) {
            int tmpType = in.readInt();
            this.type = tmpType == -1 ? null : ProgressNodeType.values()[tmpType];
            this.text = in.readString();
            this.position = in.readFloat();
        }

        public static final Creator<ProgressNode> CREATOR = new Creator<ProgressNode>() {
            @Override
            public ProgressNode createFromParcel(Parcel source) {
                return new ProgressNode(source);
            }

            @Override
            public ProgressNode[] newArray(int size) {
                return new ProgressNode[size];
            }
        };
    }

    /**
     * Order matters: getProgress uses the first PROGRESS node it meets, and removeMilestone
     * removes the first matching milestone.
     */
    private ArrayList<ProgressNode> nodes = new ArrayList<ProgressNode>();

    public ProgressNodes() {

    }

    /**
     * Returns 0 when the list has no PROGRESS node, for example a list that holds only milestones.
     */
    public float getProgress() {
        for (ProgressNode n : nodes) {
            if (n.type == ProgressNodeType.PROGRESS) {
                return n.position;
            }
        }

        return 0F;
    }

    /**
     * Changes every PROGRESS node. With none in the list the call does nothing, so a progress node
     * has to be added first for the value to stick.
     */
    public void setProgress(float progress) {
        for (ProgressNode n : nodes) {
            if (n.type == ProgressNodeType.PROGRESS) {
                n.setPosition(progress);
            }
        }
    }

    /**
     * Matches by exact float equality with no tolerance, so the argument must equal the stored
     * value bit for bit. Breaking right after the remove stops at one node, which also avoids
     * stepping past the element that shifts into index i.
     */
    public void removeMilestone(float position) {
        for (int i = 0; i < nodes.size(); ++i) {
            ProgressNode n = nodes.get(i);

            if (n.type == ProgressNodeType.MILESTONE && n.position == position) {
                nodes.remove(i);
                break;
            }
        }
    }

    /**
     * Returns a new list that holds the same node objects, so changing a returned node's position
     * changes this list too.
     */
    public ArrayList<ProgressNode> getMilestones() {
        ArrayList<ProgressNode> result = new ArrayList<ProgressNode>();

        for (ProgressNode n : nodes) {
            if (n.type == ProgressNodeType.MILESTONE) {
                result.add(n);
            }
        }
        return result;
    }

    /**
     * Shares its node objects with this list in the same way as getMilestones.
     */
    public ArrayList<ProgressNode> getTexts() {
        ArrayList<ProgressNode> result = new ArrayList<ProgressNode>();

        for (ProgressNode n : nodes) {
            if (n.type == ProgressNodeType.TEXT) {
                result.add(n);
            }
        }
        return result;
    }

    /**
     * Flips every node of every type about the centre: 0.2 becomes 0.8 and 0.5 stays 0.5. Calling
     * it twice restores the positions, up to float rounding.
     */
    public void mirrorProgress() {
        for (ProgressNode node : nodes) {
            node.setPosition(1.0f - node.getPosition());
        }
    }

    /**
     * Returns the live list itself, so adding or removing nodes through it changes this object.
     */
    public ArrayList<ProgressNode> getNodes() {
        return nodes;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to it show here.
     */
    public void setNodes(ArrayList<ProgressNode> nodes) {
        this.nodes = nodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each node is written through its own writeToParcel, and the constructor below rebuilds
        // the nodes with ProgressNode.CREATOR.
        dest.writeTypedList(this.nodes);
    }

    protected ProgressNodes(Parcel in) {
        this.nodes = in.createTypedArrayList(ProgressNode.CREATOR);
    }

    public static final Creator<ProgressNodes> CREATOR = new Creator<ProgressNodes>() {
        @Override
        public ProgressNodes createFromParcel(Parcel source) {
            return new ProgressNodes(source);
        }

        @Override
        public ProgressNodes[] newArray(int size) {
            return new ProgressNodes[size];
        }
    };
}
