package hec.dataexchange.services.data;

/**
 * Mapped data naming grids of a model plugin.
 */
public interface ModelPluginGrids extends MappedData {
}
