// Stand-in for Minecraft 1.20.1's PoseStack: a stack of JOML pose matrices (no normal matrix).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.add(new Pose(new Matrix4f()));
    }

    // pushPose
    public void m_85836_() {
        stack.addLast(new Pose(new Matrix4f(stack.getLast().pose)));
    }

    // popPose
    public void m_85849_() {
        stack.removeLast();
    }

    // translate
    public void m_85837_(double x, double y, double z) {
        stack.getLast().pose.translate((float) x, (float) y, (float) z);
    }

    // mulPose
    public void m_252781_(Quaternionf rotation) {
        // Only the pose matrix turns here; Minecraft's mulPose also rotates the pose's normal
        // matrix.
        stack.getLast().pose.rotate(rotation);
    }

    // last
    public Pose m_85850_() {
        return stack.getLast();
    }

    public static final class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        // pose
        public Matrix4f m_252922_() {
            return pose;
        }
    }
}
