// Minecraft stand-in.
package net.minecraft.world.food;

public record FoodProperties(int nutrition, boolean canAlwaysEat) {
    public static class Builder {
        private int nutrition;
        private boolean canAlwaysEat;

        public FoodProperties build() { return new FoodProperties(nutrition, canAlwaysEat); }

        public Builder nutrition(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder alwaysEdible() {
            canAlwaysEat = true;
            return this;
        }
    }
}
