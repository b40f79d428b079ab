package app.login;

/**
 * A simple model loader for when a model is its own data.
 *
 * @param <Model> The type of the model object.
 */

public class IdentityModelLoader<Model> implements ModelDataLoader<Model, Model> {

    public static final IdentityModelLoader<?> INSTANCE = new IdentityModelLoader<>();

    @Deprecated
    public IdentityModelLoader() {
    }

    @Override
    public boolean handles(Model model) {
        // Accepts every model, since the model itself is the data.
        return true;
    }

    @Override
    public ModelDataLoader.LoadRequest<Model> buildLoadData(Model model, int width, int height, LoadOptions options) {
        // No width, height or options affect the result; the model itself becomes both the cache
        // key and the data.
        return new ModelDataLoader.LoadRequest<>(new ModelKey(model), new LocalDataFetcher<>(model));
    }

    /**
     * A factory for a model loader from a model type to the same exact model type.
     *
     * @param <Model> The type of the model object that will be passed to the model loader.
     */
    public static class IdentityModelLoaderFactory<Model> implements ModelDataLoaderFactory<Model, Model> {

        public static final IdentityModelLoaderFactory<?> FACTORY = new IdentityModelLoaderFactory<>();

        @Deprecated
        public IdentityModelLoaderFactory() {
        }

        @Override
        public ModelDataLoader<Model, Model> build(LoaderFactoryRegistry unused) {
            // The cast is sound for any Model because the loader keeps no type-specific state.
            // Every build returns the same shared instance whatever registry is passed.
            @SuppressWarnings("unchecked")
            IdentityModelLoader<Model> result =
                    (IdentityModelLoader<Model>) IdentityModelLoader.INSTANCE;
            return result;
        }
    }

    public static class LocalDataFetcher<Model> implements DataProvider<Model> {
        public final Model model;

        public LocalDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        public void loadData(LoadPriority priority, DataProvider.Callback<? super Model> callback) {
            // Delivers the model synchronously on the calling thread; there is nothing to load.
            callback.onDataReady(model);
        }

        /**
         * Nothing is held open, so cleanup and cancel have no work to do.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @Override
        public DataOrigin getDataSource() {
            return DataOrigin.LOCAL;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Class<Model> getDataClass() {
            // Uses the runtime class of the model, so a null model throws NullPointerException
            // here.
            return (Class<Model>) model.getClass();
        }
    }
}
